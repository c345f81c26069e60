/*
 * Loads the serialized match list once per process and keeps it in static fields, preferring a
 * downloaded "Bets.dat" in app storage and falling back to the bundled asset. The first
 * getInstance call builds the instance, whose constructor runs loadBets, and the loading flag
 * makes later getInstance callers sleep until that load finishes. readBets moves the ad entry out
 * of the list into the "update" preferences before returning the list. Favorites are serialized
 * separately to "saved.dat" and mirrored in a static field.
 */
package utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import data.Bet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Handles the loading and updating of the match database
 */
public class BetStore {
    public static BetStore instance=null;
    /**
     * True only while the constructor runs loadBets; getInstance on other threads polls it.
     */
    private static boolean loading=false;
    private Context context;

    /**
     * The first caller performs the load itself; later callers sleep in 100 ms steps until loading
     * is false, and an interrupt is only printed before the loop keeps waiting.
     */
    public static BetStore getInstance(Context context){
        if(instance==null){
            instance=new BetStore(context);
        }
        else{
           while(loading){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }
    /**
     * Shared match list; once non-null, loadBets and readBets return it without reading any file.
     */
    private static ArrayList cachedBets=null;
    public static ArrayList favorites = null;

    /**
     * Allows to cache all loaded matches
     * @param cachedBets Bets to cache
     */
    public static void setCachedBets(ArrayList cachedBets) {
        // The list object itself is the lock, so a null list can't be locked and is assigned
        // directly.
        if(BetStore.cachedBets==null){
            BetStore.cachedBets = cachedBets;
        }
        else {
            synchronized (BetStore.cachedBets) {
                BetStore.cachedBets = cachedBets;
            }
        }
    }

    public static ArrayList getCachedBets(){
        if(BetStore.cachedBets==null){
            return BetStore.cachedBets;
        }
        else {
            synchronized (BetStore.cachedBets) {
                return BetStore.cachedBets;
            }
        }
    }

    /**
     * Load failures are only printed, so the instance is still created and loading is always reset
     * to false.
     */
    private BetStore(Context context){
        this.context=context;
        loading=true;
        try {
            loadBets();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loading=false;
    }

    /**
     * Loads the subscribed matches from file
     * @return Array of the subscribed matches
     * @throws IOException File found but couldn't be read
     * @throws ClassNotFoundException File found but does not have the right format
     */
    public ArrayList loadFavorites() throws IOException, ClassNotFoundException {
        // The file is read only while the static list is null or empty; a non-empty list from an
        // earlier load or save is returned as is.
        if(favorites==null||favorites.size()==0) {
            FileInputStream fis;
            try {
                // A missing or unopenable file yields a new empty list, which is not stored in
                // favorites.
                fis = new FileInputStream(new File(context.getFilesDir(), "saved.dat"));
            } catch (Exception e) {
                return new ArrayList();
            }
            try {
                ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(fis));
                favorites = (ArrayList) ois.readObject();
                ois.close();
            } finally {
                fis.close();
            }
            Log.d("tempfavs",favorites.toString());
        }
        return favorites;
    }

    /**
     * Saves the subscribed matches to the file
     * @param favorites Subscribed matches
     * @throws IOException Couldn't write to file
     */
    public void saveFavorites(ArrayList favorites) throws IOException {
        FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(),"saved.dat"));
        ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(fos));
        oos.writeObject(favorites);
        oos.close();
        fos.close();
        // The static copy is replaced only after the write succeeds, and loadFavorites then
        // returns it without touching the file.
        BetStore.favorites = favorites;
    }

    /**
     * Sets the read database as new match database
     * @param dFile Stream pointing to match database file
     * @return New matchlist
     * @throws IOException File found but couldn't be read
     * @throws ClassNotFoundException File found but does not have the right format
     */
    public ArrayList readBets(InputStream dFile) throws IOException, ClassNotFoundException {
        // A cached list is returned at once and dFile is not read.
        if(cachedBets!=null)return getCachedBets();
        try {
            ObjectInputStream ois=new ObjectInputStream(new BufferedInputStream(dFile));
            setCachedBets((ArrayList)ois.readObject());
            ois.close();
        } finally {
            // dFile is closed whether or not deserialization succeeds.
            dFile.close();
        }
        Log.d("loadedd", "loaded");
        // Runs before the list is returned, so callers get the list with the ad entry already
        // removed when one was found.
        updateStoredAds();
        Log.d("doubles",""+new DuplicateCounter().countDuplicates(cachedBets));
        return cachedBets;
    }

    /**
     * retrieves the stored ad from the new match database and
     * compares them with the ad cached in the "update" preferences and loads the
     * new one if it has changed or removes it if there is none
     */
    private void updateStoredAds(){
        if(cachedBets==null||cachedBets.size()<=0||context==null)return;
        try {
            boolean found = false;
            int adPos = -1;
            // the ad entry is a bet with match id 0 among the last 40 entries
            for (int i = cachedBets.size() - 1; i > cachedBets.size() - 40 && i >= 0; i--) {
                // For a list of 100 entries i runs from 99 down to 61, checking 39 entries; for a
                // list of 10 it stops at 0.
                found = ((Bet) cachedBets.get(i)).getMatchID() == 0;
                if (found) {
                    adPos = i;
                    Log.d("genesis", "initiated");
                    // adid1 takes team A's name and adid2 its logo URL, each written only when it
                    // differs from the stored value and the logo URL is longer than 3 characters.
                    if (!((Bet) cachedBets.get(i)).getTeamA().getName().equals(context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("adid1", "")) && ((Bet) cachedBets.get(i)).getTeamA().getLogoUrl().length() > 3) {
                        context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("adid1", ((Bet) cachedBets.get(i)).getTeamA().getName()).apply();
                    }
                    if (!((Bet) cachedBets.get(i)).getTeamA().getLogoUrl().equals(context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("adid2", "")) && ((Bet) cachedBets.get(i)).getTeamA().getLogoUrl().length() > 3) {
                        context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("adid2", ((Bet) cachedBets.get(i)).getTeamA().getLogoUrl()).apply();
                    }
                    // msg and link come from team B's name and logo URL, written whenever that
                    // name is longer than 3 characters.
                    if (((Bet) cachedBets.get(i)).getTeamB().getName().length() > 3) {
                        context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("msg", ((Bet) cachedBets.get(i)).getTeamB().getName()).apply();
                        context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("link", ((Bet) cachedBets.get(i)).getTeamB().getLogoUrl()).apply();
                    }
                    break;
                }
            }
            // The ad entry is removed from the shared list itself, so cachedBets shrinks by one.
            if (adPos != -1) {
                getCachedBets().remove(adPos);
            }
            // With no ad entry, both stored ad ids are cleared while msg and link are kept.
            if (!found) {
                if (context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("adid1", "").length() >= 1) {
                    context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().remove("adid1").apply();
                }
                if (context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("adid2", "").length() >= 1) {
                    context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().remove("adid2").apply();
                }
            }
        }catch(Exception e){
            // A failure part-way is only printed; preference edits already applied stay written.
            e.printStackTrace();
        }
    }

    /**
     * Sets the loadede file as new match database
     * @return New match database
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public ArrayList loadBets() throws IOException, ClassNotFoundException {
        // Only the first successful load reads a file.
        if(cachedBets!=null)return getCachedBets();
        InputStream dFile;
        AssetManager assetManager = context.getAssets();
        try {
            File file = new File(context.getFilesDir(),"Bets.dat");
            // A downloaded copy in app storage takes precedence over the bundled asset.
            if(file.exists()) {
                Log.d("bets", "load from file");
                dFile = new FileInputStream(file);
                return readBets(dFile);
            }
            else{
                Log.d("bets","load from assets");
                dFile = assetManager.open("Bets.dat");
                return readBets(dFile);
            }
        } catch (Exception e) {
            // If the stored file can't be opened or parsed, the bundled asset is read instead; a
            // failure there propagates to the caller.
            Log.d("bets","error while loading from file -> load from asset");
            dFile =assetManager.open("Bets.dat");
            return readBets(dFile);
        }
    }

    /**
     * Copies a stream into the given file
     * @param in source stream
     * @param dest destination file
     * @throws IOException write error
     */
    public void copyStream(InputStream in, File dest) throws IOException {
        // Copies in 1024-byte chunks until read returns 0 or -1; both streams are closed even on
        // error, including the caller's stream through its buffered wrapper.
        InputStream input = new BufferedInputStream(in);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(dest));
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    /**
     * Copies the match database to the private App storage
     * @throws IOException
     */
    public void copyDefaultBets() throws IOException {
        AssetManager assetManager = context.getAssets();
        // Overwrites any stored Bets.dat with the bundled one; the cached list is not reloaded by
        // this call.
        copyStream(assetManager.open("Bets.dat"), new File(context.getFilesDir(),"Bets.dat"));
    }
}
