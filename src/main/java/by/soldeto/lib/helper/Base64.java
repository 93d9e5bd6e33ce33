/*
 * Reads a whole file into memory and returns its bytes as a Base64 string, or null when the file
 * is missing or cannot be read.
 */
package by.soldeto.lib.helper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Base64 {
    public static String getBase64Image(String sendingImagePath)
    {
        try (InputStream inputStream = new FileInputStream(sendingImagePath)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // read returns -1 only at end of stream, and each pass copies just the bytesRead bytes
            // filled, so a short last chunk adds no stale buffer bytes.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            return android.util.Base64.encodeToString(output.toByteArray(), android.util.Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
