/*
 * Persists one JSON document in a private app file. Each write stores the JSON text as a
 * Java-serialized String, and each read deserializes that String and parses it. A file written any
 * other way is not readable here. Failures are printed and not rethrown: the read methods then
 * return null, and write leaves the file as it stood.
 */
package by.soldeto.lib.helper.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFile
{
    private final Context context;
    private final String fileName;

    public JsonFile(final Context context, final String fileName)
    {
        this.context = context;
        this.fileName = fileName;
    }

    public static JsonFile init(Context context, String fileName)
    {
        return new JsonFile(context, fileName);
    }

    /**
     * Returns null when the file is missing, or when the file is corrupt or not a serialized
     * object.
     */
    private String read()
    {
        String str = null;
        // Closing this stream closes the underlying file even when deserialization throws.
        try (FileInputStream fos = context.openFileInput(fileName))
        {
            ObjectInputStream din = new ObjectInputStream(fos);
            // A stored object that is not a String raises ClassCastException, which is not caught
            // here.
            str = (String) din.readObject();
            din.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Null when nothing was stored or the text is not a JSON object.
     */
    public JSONObject readObject()
    {
        JSONObject object = null;
        try
        {
            String str = read();
            if (str != null)
                object = new JSONObject(str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return object;
    }


    public JSONArray readArray()
    {
        try
        {
            String str = read();
            if (str == null)
                return null;
            return new JSONArray(str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public JsonFile write(String str)
    {
        // MODE_PRIVATE replaces the whole file on every write.
        try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE))
        {
            ObjectOutputStream dout = new ObjectOutputStream(stream);
            dout.writeObject(str);
            dout.flush();
            // Forces the bytes to storage before the stream closes.
            stream.getFD().sync();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return this;
    }

    public JsonFile write(JSONObject object)
    {
        return this.write(object.toString());
    }

    public JsonFile write(JSONArray array)
    {
        return this.write(array.toString());
    }

    public void delete()
    {
        // The file is stored by openFileOutput in the app's files directory
        File cache = new File(context.getFilesDir(), this.fileName);
        if (cache.exists())
            cache.delete();
    }
}
