package com.ldf.logger.manager;

import android.os.Environment;
import android.os.Parcel;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ldf.logger.data.LogItem;
import com.ldf.logger.utils.LogType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Classe d'enregistrement des caches des différents types de données.</p>
 * <p>Utilise la mémoire externe</p>
 */
public class CacheManager {

    private static final String STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data";

    /**
     * Classes que loadCacheObject relit : celles de la liste de logs enregistrée. Un fichier qui
     * nomme une autre classe n'est pas lu.
     */
    private static final List<String> OBJECT_CLASSES = Arrays.asList(ArrayList.class.getName(), LogItem.class.getName(), LogType.class.getName(), Enum.class.getName());

    private static void closeStream(Closeable streamToClose) {
        if (streamToClose!=null) {
            try {
                streamToClose.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enregistre dans le dossier STORAGE_DIRECTORY/(folder)/(fileName)
     * JSONObject sérialisé
     * @param data données à enregistrer
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier d'enregistrement (non sérialisé)
     * @return true si ok / false si exception
     */
    public static boolean createCache(JSONObject data, String folder, String fileName){
        FileOutputStream fileOutputStream = null;
        try {
            File file;
            createDirectoryIfNeeded(STORAGE_DIRECTORY + "/" + folder);
            file = new File(STORAGE_DIRECTORY + "/" + folder, fileName);
            Parcel parcel = Parcel.obtain();
            parcel.writeString(data.toString());
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            bos.write(parcel.marshall());
            bos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            closeStream(fileOutputStream);
        }
        return false;
    }

    /**
     * Enregistre dans le dossier STORAGE_DIRECTORY/(folder)/(fileName)
     * JSONArray sérialisé
     * @param data données à enregistrer
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier d'enregistrement (non sérialisé)
     * @return true si ok / false si exception
     */
    public static boolean createCacheArray(JSONArray data, String folder, String fileName){
        FileOutputStream fileOutputStream = null;
        try {
            File file;
            createDirectoryIfNeeded(STORAGE_DIRECTORY + "/" + folder);
            file = new File(STORAGE_DIRECTORY + "/" + folder, fileName);
            Parcel parcel = Parcel.obtain();
            parcel.writeString(data.toString());
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            bos.write(parcel.marshall());
            bos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            closeStream(fileOutputStream);
        }
        return false;
    }

    /**
     * Enregistre dans le dossier STORAGE_DIRECTORY/(folder)/(fileName)
     * l'objet sérialisé (Java serialization)
     * @param data données à enregistrer
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier d'enregistrement (non sérialisé)
     * @return true si ok / false si exception
     */
    public static boolean createCacheObject(Object data, String folder, String fileName){
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream os = null;
        try {
            File file;
            createDirectoryIfNeeded(STORAGE_DIRECTORY + "/" + folder);
            file = new File(STORAGE_DIRECTORY + "/" + folder, fileName);

            // create a new file
            fileOutputStream = new FileOutputStream(file);
            os = new ObjectOutputStream(fileOutputStream);
            os.writeObject(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            closeStream(os);
            closeStream(fileOutputStream);
        }
        return false;
    }

    /**
     * Enregistre dans le dossier STORAGE_DIRECTORY/(folder)/(fileName)
     * la chaîne sérialisée
     * @param data données à enregistrer
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier d'enregistrement (non sérialisé)
     * @return true si ok / false si exception
     */
    public static boolean createCacheString(String data, String folder, String fileName){
        FileOutputStream fileOutputStream = null;
        try {
            File file;
            createDirectoryIfNeeded(STORAGE_DIRECTORY + "/" + folder);
            file = new File(STORAGE_DIRECTORY + "/" + folder, fileName);
            Parcel parcel = Parcel.obtain();
            parcel.writeString(data);
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            bos.write(parcel.marshall());
            bos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e(CacheManager.class.getSimpleName(),"FileNotFoundException : saveJson : "+e.getMessage());
        } catch (IOException e) {
            Log.e(CacheManager.class.getSimpleName(),"IOException : saveJson : "+e.getMessage());
        } catch (OutOfMemoryError e) {
            Log.e(CacheManager.class.getSimpleName(),"OutOfMemoryError : saveJson : "+e.getMessage());
        } finally {
            closeStream(fileOutputStream);
        }
        return false;
    }

    /**
     * Crée un dossier requis selon le cache
     * @param dirName nom du dossier
     */
    public static void createDirectoryIfNeeded(String dirName) {
        File dir = new File(dirName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Charge le JSONObject sérialisé dans STORAGE_DIRECTORY/folder/fileName
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier (non sérialisé)
     * @return JSONObject des données / null si exception
     */
    public static JSONObject loadCache(String folder, String fileName) {
        FileInputStream fileInputstream = null;
        try {
            File file = new File(STORAGE_DIRECTORY + "/" + folder+"/"+ fileName);
            fileInputstream  = new FileInputStream(file);
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(fileInputstream );
            buf.read(bytes);
            buf.close();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return new JSONObject(parcel.readString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fileInputstream);
        }
        return null;
    }

    /**
     * Charge le JSONArray sérialisé dans STORAGE_DIRECTORY/folder/fileName
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier (non sérialisé)
     * @return JSONArray des données / null si exception
     */
    public static JSONArray loadCacheArray(String folder, String fileName) {
        FileInputStream fileInputstream = null;
        try {
            File file = new File(STORAGE_DIRECTORY + "/" + folder+"/"+ fileName);
            fileInputstream  = new FileInputStream(file);
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(fileInputstream );
            buf.read(bytes);
            buf.close();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return new JSONArray(parcel.readString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fileInputstream);
        }
        return null;
    }

    /**
     * Charge l'objet sérialisé dans STORAGE_DIRECTORY/folder/fileName, s'il n'est fait que des
     * classes de OBJECT_CLASSES
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier (non sérialisé)
     * @return objet lu / null si exception avant la lecture
     */
    public static Object loadCacheObject(String folder, String fileName) {
        InputStream streamIn = null;
        ObjectInputStream objectinputstream = null;
        Object object = null;
        try {
            streamIn = new FileInputStream(STORAGE_DIRECTORY + "/" + folder+"/"+ fileName);
            objectinputstream = new ObjectInputStream(streamIn) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!OBJECT_CLASSES.contains(desc.getName())) throw new InvalidClassException(desc.getName(), "not a cached class");
                    return super.resolveClass(desc);
                }
            };
            object = objectinputstream.readObject();
            streamIn.close();
            return object;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeStream(objectinputstream);
            closeStream(streamIn);
        }
        return object;
    }

    /**
     * Charge la chaîne sérialisée dans STORAGE_DIRECTORY/folder/fileName
     * @param folder dossier d'enregistrement
     * @param fileName nom du fichier (non sérialisé)
     * @return chaîne des données / null si exception
     */
    public static String loadCacheString(String folder, String fileName) {
        FileInputStream fileInputstream = null;
        try {
            File file = new File(STORAGE_DIRECTORY + "/" + folder+"/"+ fileName);
            fileInputstream  = new FileInputStream(file);
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(fileInputstream );
            buf.read(bytes);
            buf.close();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readString();
        } catch (Exception e) {
            Log.e(CacheManager.class.getSimpleName(),"Exception : CacheManager : "+e.getMessage());
        } finally {
            closeStream(fileInputstream);
        }
        return null;
    }
}
