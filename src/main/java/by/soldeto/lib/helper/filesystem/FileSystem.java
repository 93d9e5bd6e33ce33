/*
 * Static helpers for files on external storage and in app storage. Most paths are built by joining
 * a relative folder onto the external storage root. The helpers create folders, write and read
 * bytes or text, and recursively size or delete directory trees. Failures are mostly caught inside
 * and surface only as a null, false or empty result or a printed stack trace, so callers must
 * check return values. readStringFromSd and writeStringToSd need an instance, unlike the public
 * static helpers.
 */
package by.soldeto.lib.helper.filesystem;

import android.app.Activity;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class FileSystem
{

    public static void createNomedial(File dirTo)
    {
        // Builds the .nomedia path inside a fixed cache folder at the external storage root;
        // Android's media scanner skips folders that hold such a file.
        File nomedia = new File(Environment.getExternalStorageDirectory()
                .toString() + File.separator + "taingle_cache"
                + File.separator
                + ".nomedia");
        // The cache folder is created first, since createNewFile throws IOException when the
        // parent is missing.
        nomedia.getParentFile().mkdirs();
        try
        {
            // createNewFile returns false without error when the file already exists, so repeated
            // calls keep the existing file.
            nomedia.createNewFile();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Children are deleted depth first because File.delete only removes empty directories; the
     * result comes only from the final delete of dir itself. A child that survives makes it false,
     * and so does a missing dir.
     */
    public static boolean delDir(File dir)
    {
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            // listFiles returns null for a plain file or on an I/O error, so a plain file passed
            // as dir skips the loop and is deleted directly.
            for (int i = 0; files != null && i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    delDir(files[i]);
                } else
                {
                    files[i].delete();
                }
            }
        }
        return (dir.delete());
    }
    /**
     * Deletes <external root>/Dir_On_SD/File_Name if it is present; any exception is caught and
     * ignored, so callers get no signal of failure.
     */
    public static void delFile(String Dir_On_SD, String File_Name)
    {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {

        }
        try
        {
            File sdPath = Environment.getExternalStorageDirectory();
            sdPath = new File(sdPath.getAbsolutePath() + "/" + Dir_On_SD);
            File sdFile = new File(sdPath, File_Name);

            if (sdFile.exists())
            {
                sdFile.delete();
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Sums file lengths recursively; a missing path or an unreadable folder adds 0. Example: a
     * 100-byte file plus a subfolder holding a 50-byte file gives 150.
     */
    public static long getDirSize(File dir)
    {
        long size = 0;
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    size = size + getDirSize(files[i]);
                } else
                {
                    size = size + files[i].length();
                }
            }
        }

        return size;
    }
    /**
     * Lists only the direct children, with a trailing slash on directories, e.g. folder img and
     * file a.txt give img/ and a.txt in listFiles order, which is unspecified.
     */
    public static ArrayList<String> getDirAllFilesNames(String dirPath)
    {
        ArrayList<String> item = new ArrayList<String>();
        ArrayList<String> path = new ArrayList<String>();
        File f = new File(dirPath);
        File[] files = f.listFiles();
        // A missing path, a plain file or an unreadable folder gives null here, and an empty list
        // is returned.
        if (files == null)
        {
            return item;
        }

        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];

            path.add(file.getPath());

            if (file.isDirectory())
            {
                item.add(file.getName() + "/");
            } else
            {
                item.add(file.getName());
            }
        }
        return item;
    }

    public static File getExternalStorage()
    {
        return Environment.getExternalStorageDirectory();
    }
    /**
     * @return If external storage device available or not
     */
    public static boolean isESAvailable()
    {
        // Only MEDIA_MOUNTED counts; read-only media returns false because both flags must be
        // true.
        String state = Environment.getExternalStorageState();

        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else
        {
            // Something else is wrong. It may be one of many other states, but all we need to know is we can
            // neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    /**
     * True only when <external root>/Dir_On_SD/File_Name exists; any exception while checking
     * leaves the result false.
     */
    public static Boolean isFileExist(String Dir_On_SD, String File_Name)
    {
        Boolean Exist = false;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Exist = false;
        }
        try
        {
            File sdPath = Environment.getExternalStorageDirectory();
            sdPath = new File(sdPath.getAbsolutePath() + "/" + Dir_On_SD);
            File sdFile = new File(sdPath, File_Name);

            if (sdFile.exists())
            {
                Exist = true;
            }
        } catch (Exception e)
        {
        }
        return Exist;
    }
    /**
     * This method creates a directory on the external storage device
     *
     * @param dir name of the directory to be created
     */
    public static void mDir(String dir)
    {
        // Creates the folder and its missing parents under the external root, and does nothing
        // when storage is not writable; mkdirs failures are ignored.
        if (isESAvailable())
        {
            try
            {
                File sdcard = Environment.getExternalStorageDirectory();
                File newdir = new File(sdcard, dir);
                newdir.mkdirs();
            } catch (Exception e)
            {
            }
        }
    }
    /**
     * This method stores the content of the byte array in a file in a directory of an external storage device
     * @param array Byte array to be written to the file
     * @param Folder The folder in which the file to be stored
     * @param File_Name Name of the file to be written
     */
    public static void writeToFile(byte[] array, String AppFolder, String Folder, String File_Name)
    {
        // The target path is <external root>/Folder/File_Name; AppFolder is only created as a
        // folder and does not enter this path.
        String filepath = new File(getExternalStorage(), Folder).getPath() + "/" + File_Name;
        // Folders are made before the stream is opened because FileOutputStream fails when the
        // parent is missing; with unwritable storage mDir does nothing and the open failure is
        // only logged.
        mDir(AppFolder);
        mDir(Folder);
        try (FileOutputStream fos = new FileOutputStream(filepath))
        {
            fos.write(array);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * All lines are joined with no separator, so line breaks are lost; an empty file or any read
     * error returns null.
     */
    public static String readFile(Activity activity, File file)
    {
        String File_Content = null;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file))))
        {
            String temp;
            while ((temp = br.readLine()) != null)
                File_Content = File_Content == null ? temp : File_Content + temp;
            return File_Content;
        } catch (FileNotFoundException e)
        {
            return null;
        } catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Joins lines like readFile for <external root>/Dir_On_SD/File_Name, and returns null when
     * storage is not mounted read-write, the file is missing or reading fails.
     */
    public String readStringFromSd(String Dir_On_SD, String File_Name)
    {
        String File_Content = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File sdPath = Environment.getExternalStorageDirectory();
            sdPath = new File(sdPath.getAbsolutePath() + "/" + Dir_On_SD);
            File sdFile = new File(sdPath, File_Name);
            BufferedReader br = null;
            try
            {
                br = new BufferedReader(new FileReader(sdFile));
                String temp;
                while ((temp = br.readLine()) != null)
                    File_Content = File_Content == null ? temp : File_Content + temp;
                return File_Content;
            } catch (FileNotFoundException e)
            {
                return null;
            } catch (IOException e)
            {
                return null;
            } finally
            {
                // Closes the reader on every path, including the returns above, and ignores errors
                // from close.
                if (br != null)
                {
                    try
                    {
                        br.close();
                    } catch (IOException e)
                    {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates the folder, overwrites the file with File_Content and returns its absolute path, or
     * null when storage is not mounted or writing fails.
     */
    public String writeStringToSd(String Dir_On_SD, String File_Name, String File_Content)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File sdPath = Environment.getExternalStorageDirectory();
            sdPath = new File(sdPath.getAbsolutePath() + "/" + Dir_On_SD);
            sdPath.mkdirs();
            File sdFile = new File(sdPath, File_Name);
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(sdFile)))
            {
                bw.write(File_Content);
            } catch (IOException e)
            {
                return null;
            }
            return sdFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * Writes into the app's private files area through openFileOutput, where MODE is a Context
     * file mode such as MODE_PRIVATE or MODE_APPEND; it returns false on any I/O failure.
     */
    private Boolean writeFile(Activity activity, String File_String, String File_Name, int MODE)
    {
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(activity.openFileOutput(File_Name, MODE))))
        {
            bw.write(File_String);
        } catch (FileNotFoundException e)
        {
            return false;
        } catch (IOException e)
        {
            return false;
        }
        return true;
    }

}
