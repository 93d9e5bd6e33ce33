/*
 * Stores one Java-serializable object of type T in a private app file and loads it back. Unlike
 * JsonFile, it lets I/O errors reach the caller; only a missing class on read is swallowed, and
 * then the result is null.
 */
package by.soldeto.lib.helper.data;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFile<T>
{
    private final Context context;
    private final String fileName;

    public ObjectFile(final Context context, final String fileName)
    {
        this.context = context;
        this.fileName = fileName;
    }

    public Context getContext()
    {
        return this.context;
    }

    /**
     * Returns a raw ObjectFile, so callers get unchecked conversions.
     */
    public static ObjectFile init(Context context, String fileName)
    {
        return new ObjectFile(context, fileName);
    }

    /**
     * A missing file surfaces as FileNotFoundException.
     */
    public T read() throws IOException
    {
        Object str = null;
        try (FileInputStream fos = context.openFileInput(fileName))
        {
            ObjectInputStream din = new ObjectInputStream(fos);
            str = din.readObject();
            din.close();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        // The cast is unchecked, so a stored object of another type fails later with
        // ClassCastException where the caller uses it.
        return (T)str;
    }

    public T write(T object) throws IOException
    {
        try (FileOutputStream stream = context.openFileOutput(fileName, Context.MODE_PRIVATE))
        {
            ObjectOutputStream dout = new ObjectOutputStream(stream);
            // The object graph must be Serializable, or NotSerializableException, an IOException,
            // is thrown.
            dout.writeObject(object);
            dout.flush();
            stream.getFD().sync();
        }

        return object;
    }

    public boolean delete()
    {
        // False when the file did not exist or could not be removed.
        return context.deleteFile(fileName);
    }
}
