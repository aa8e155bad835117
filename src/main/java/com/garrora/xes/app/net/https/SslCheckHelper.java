/*
 * Builds the TLS trust the app's client uses: the constructor takes the platform's default X.509
 * trust manager and wraps it in PinningTrustManager, and getSslSocketFactory lazily puts that same
 * wrapper into a TLS SSLContext. getTrustManager hands out the same wrapper. Pins and whitelist
 * entries sit in copy-on-write lists that the wrapper reads on every handshake. Keys and hosts
 * added after the factory exists therefore still count on later handshakes.
 */
package com.garrora.xes.app.net.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS trust for the app's client: the system's certificate checks always apply; when public keys
 * are pinned (addPk/addPks), a server chain must also contain a certificate with one of those
 * keys, unless its leaf certificate belongs to a host on the cert whitelist (setHostCerWhite,
 * matched as a substring of the certificate host). With no pins the system trust alone decides.
 */
public class SslCheckHelper {

    /**
     * Compared by content with Arrays.equals, never by reference; copy-on-write lets handshake
     * threads iterate while addPk appends.
     */
    private final List<byte[]> pks = new CopyOnWriteArrayList<>();
    /**
     * setHostCerWhite changes the contents of this list, never the reference, so the inner trust
     * manager keeps reading the current entries.
     */
    private final List<String> hostCerWhite = new CopyOnWriteArrayList<>();
    private final X509TrustManager systemTrustManager;
    private final X509TrustManager trustManager;
    /**
     * Created on the first getSslSocketFactory call and reused after that; that method's lock
     * guards it.
     */
    private SSLSocketFactory sslSocketFactory;

    public SslCheckHelper() {
        // Must be set before the wrapper below is used, because every check first goes through it.
        // It throws IllegalStateException when the platform has no X.509 trust manager.
        systemTrustManager = systemTrustManager();
        trustManager = new PinningTrustManager();
    }

    /**
     * A null list is ignored; each entry passes through addPk, so [A, A, null] pins only A.
     */
    public void addPks(List<byte[]> pkList) {
        if (pkList == null) {
            return;
        }
        for (byte[] pk : pkList) {
            addPk(pk);
        }
    }

    /**
     * Pins one public key (X.509 encoded); duplicates and null are ignored. Takes effect on the
     * next handshake.
     */
    public void addPk(byte[] pk) {
        if (pk == null) {
            return;
        }
        // A linear scan by content, so two distinct arrays holding the same bytes count as one
        // pin.
        for (byte[] p : pks) {
            if (Arrays.equals(p, pk)) {
                return;
            }
        }
        pks.add(pk);
    }

    public void setHostCerWhite(List<String> hosts) {
        // Passing null or an empty list leaves no whitelisted host.
        hostCerWhite.clear();
        if (hosts != null) {
            hostCerWhite.addAll(hosts);
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single context.
     */
    public synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // A null key manager array means no client certificate is offered, and a null
                // SecureRandom takes the default source.
                context.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("No TLS available", e);
            }
        }
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No system trust manager", e);
        }
        throw new IllegalStateException("No system X509TrustManager");
    }

    private class PinningTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The system check runs first and its exception propagates, so a pin can never make an
            // untrusted chain pass.
            systemTrustManager.checkServerTrusted(chain, authType);
            // With no pins, the system result alone decides.
            if (pks.isEmpty() || chain == null || chain.length == 0) {
                return;
            }
            String host = CertificateUtil.getHost(chain[0]);
            // Only the leaf's host is matched against the whitelist; a null host skips the
            // whitelist and goes on to the key check.
            for (String white : hostCerWhite) {
                if (host != null && white != null && host.contains(white)) {
                    return;
                }
            }
            // Any certificate in the chain can match, from the leaf up to the root; pinning an
            // intermediate's key accepts every leaf it signed.
            for (X509Certificate cert : chain) {
                byte[] key = CertificateUtil.getCerPk(cert);
                for (byte[] pk : pks) {
                    if (Arrays.equals(pk, key)) {
                        return;
                    }
                }
            }
            throw new CertificateException("Server certificate does not match a pinned public key: " + host);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }
}
