/*
 * Maps a team name to its alias, returning the name unchanged when no alias is registered.
 */
package utils;

import java.util.HashMap;

/**
 * Converts team aliases
 */
public class TeamNameMap extends HashMap{
    public TeamNameMap(){
        initAliases();
    }
    public String getAlias(String teamName){
        return this.containsKey(teamName)?(String)super.get(teamName):teamName;
    }
    private void initAliases(){
        this.put("LDLC","EnVyUs");
    }
}
