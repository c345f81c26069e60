/*
 * Keeps team logos as PNG byte arrays in a name-keyed map, decoding a new Bitmap on each get, and
 * serializes the whole map to "profile_picture_cache.dat" in app storage. load reads that file
 * only while the map is empty, creating it first from the current map if it is absent, so it
 * belongs before any put.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Holds team logos in memory and on disk
 */
public class ImageCache {
    /**
     * Values are PNG bytes rather than Bitmaps, so the map can be written with ObjectOutputStream.
     */
    HashMap cache=new HashMap();

    public Bitmap get(String teamName){
        // Returns null for an unknown name; every call decodes a separate Bitmap from the stored
        // bytes.
        return cache.get(teamName)==null?null:BitmapFactory.decodeByteArray((byte[])cache.get(teamName),0,((byte[])cache.get(teamName)).length);
    }
    public boolean put(String teamName,Bitmap bitmapData){
        if(bitmapData==null)return false;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmapData.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        cache.put(teamName,byteArray);
        return true;
    }

    public boolean contains(String key){
        return cache.containsKey(key);
    }

    /**
     * Saves the cache to the App private Storage
     * @param context App Context
     */
    public void save(Context context){
        FileOutputStream fileOutputStream=null;
        ObjectOutputStream oos=null;
        try {
          try {
            // Write errors are only printed, and the file may then be partial or empty.
            fileOutputStream=new FileOutputStream(new File(context.getFilesDir(), "profile_picture_cache.dat"));
            oos = new ObjectOutputStream(fileOutputStream);
            oos.writeObject(cache);
          }catch(IOException e) {
            e.printStackTrace();
          }
        }finally {
            try {
                if(oos!=null) oos.close();
                if(fileOutputStream!=null) fileOutputStream.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the teamlogo cache
     * @param context App Context
     * @throws IOException
     */
    public void load(Context context) throws IOException {
        if(!new File(context.getFilesDir(), "profile_picture_cache.dat").exists()){
            // With no file yet, the current map is written so the read below has a file to open.
            save(context);
        }
        if(cache.size()<=0) {
            ObjectInputStream inputStream = null;
            try {
                inputStream = new ObjectInputStream(new FileInputStream(new File(context.getFilesDir(), "profile_picture_cache.dat")));
                // An IOException from opening or reading propagates to the caller after the stream
                // is closed.
                cache=(HashMap)inputStream.readObject();
            }catch(ClassNotFoundException e){
                // unreadable cache content is ignored
            }finally {
                if(inputStream!=null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Creates Teamlogocache file
     * @param context App Context
     * @throws IOException
     */
    public void createCacheFile(Context context) throws IOException{
        File cacheFile=new File(context.getFilesDir(), "profile_picture_cache.dat");
        // createNewFile leaves an existing file untouched and then returns false.
        cacheFile.createNewFile();
    }
}
