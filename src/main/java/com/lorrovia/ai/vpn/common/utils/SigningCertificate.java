package com.lorrovia.ai.vpn.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lorrovia.ai.vpn.common.BaseApplication;

import java.security.MessageDigest;

/**
 * The app's signing certificate, as the SHA-1 hex the server checks.
 */
public final class SigningCertificate {
    private SigningCertificate() {
    }

    /** The SHA-1 of the first signing certificate in lower-case hex; empty when it can't be read. */
    public static String getSha1() {
        Context context = BaseApplication.Companion.getContext();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
