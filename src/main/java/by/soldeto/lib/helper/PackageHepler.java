package by.soldeto.lib.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Package information helpers.
 */
public class PackageHepler {

    /**
     * Base64 of the SHA-1 digest of the app's first signing certificate, the "key hash" form that
     * Facebook and similar consoles ask for. Returns null if the package or the digest is not
     * available.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getKeyHash(Context context) {
        try {
            final PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            final Signature signature = info.signatures[0];
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(signature.toByteArray());
            return android.util.Base64.encodeToString(md.digest(), android.util.Base64.NO_WRAP);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
