/*
 * Lazily created singleton holding the match ids that have a pending reminder; ids are the map
 * keys and the stored value is never read.
 */
package utils;

import java.util.HashMap;

/**
 * Keeps track of the match ids that have a pending reminder
 */
public class AlarmTracker {

    private HashMap alarmIds=new HashMap();

    private AlarmTracker(){

    }

    private static AlarmTracker instance=null;

    public static AlarmTracker getInstance(){
        if(instance==null){
            instance=new AlarmTracker();
        }
        return instance;
    }

    public void add(int id){
        alarmIds.put(id, true);
    }

    public boolean contains(int id){
        return alarmIds.containsKey(id);
    }

    /**
     * -1 is skipped because Alarm passes it when the intent carries no id.
     */
    public void remove(int id){
        if(id!=-1) {
            alarmIds.remove(id);
        }
    }
}
