/*
 * Counts how many distinct match ids occur more than once in a list of Bet objects.
 */
package utils;

import data.Bet;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Can find duplicates in the match database
 */
public class DuplicateCounter {
    public int countDuplicates(ArrayList bets){
        return findDuplicates(bets,false).size();
    }
    private HashSet findDuplicates(ArrayList bets,boolean removeDuplicates){
        HashSet hashSet=new HashSet();
        HashSet duplicates=new HashSet();
        // An id seen three times is added to duplicates only once, so ids 5, 5, 5, 7 give a count
        // of 1.
        for(int i=0;i<bets.size();i++){
            if(hashSet.contains(((Bet) bets.get(i)).getMatchID())){
                duplicates.add(((Bet) bets.get(i)).getMatchID());
            }
            else {
                hashSet.add(((Bet) bets.get(i)).getMatchID());
            }
        }
        return duplicates;
    }
}
