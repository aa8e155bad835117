/*
 * Keeps the set of pinned HTTPS certificates. At construction it reads certificate files from
 * assets and from a download folder under the app's files directory, and extracts each one's key
 * bytes into pks, which NetBusinessHelper hands to NetOptions. checkCerUpdate looks for any
 * certificate that is invalid or within 30 days of expiry. If it finds one, it sends the stored
 * domain/version list to the server, or, when none is stored, each certificate's host with version
 * "v0". Server entries are downloaded when their version differs from the stored one, or all of
 * them when nothing is stored. The download listener parses the new file, adds its key to the
 * lists and to the live SslCheckHelper, and rewrites the stored JSON list.
 */
package com.garrora.xes.app.netbusiness.certificate;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.download.DownloadHelper;
import com.garrora.xes.app.net.download.DownloadListener;
import com.garrora.xes.app.net.https.CertificateUtil;
import com.garrora.xes.app.net.https.SslCheckHelper;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;
import com.garrora.xes.app.netbusiness.model.BaseResponse;
import com.garrora.xes.app.netbusiness.model.CertificateEntity;
import com.garrora.xes.app.netbusiness.model.CertificateParam;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 证书管理器
 */

@NBSInstrumented
public class CertificateManager {

    /** 本地目录和 assets 中的证书 */
    private List<X509Certificate> certificates;
    /** 证书 pk 字段*/
    private List<byte[]> pks;
    /** 本地保存的证书信息*/
    private List<CertificateEntity> cerLocal = Collections.synchronizedList(new ArrayList<CertificateEntity>());

    /**
     * Absolute path of the download folder. It ends with a slash, so download can append a file
     * name directly.
     */
    private static String cerPath;
    public static final String SD_PATH = "/network/download/certificate/";
    /**
     * Created eagerly when the class loads, so the constructor runs on first access to this class.
     * NetBusinessHelper's Context must already be set by then, because the constructor
     * dereferences it.
     */
    private static CertificateManager instance = new CertificateManager();
    private File file;
    /** 证书距到期时间不足 30 天时需要更新 */
    private final long cerExpTime = 24L * 60 * 60 * 1000 * 30;

    private CertificateManager() {
        certificates = new ArrayList<>();
        pks = new ArrayList<>();
        cerPath = NetBusinessHelper.getContext().getFilesDir().getAbsolutePath() + SD_PATH;
        file = new File(cerPath);
        // With the switch off, no certificates are loaded and getPks returns an empty list.
        boolean sslOnOff = PreferenceUtil.getBoolTrue("webview_ssl_onoff_local");
        if (sslOnOff) {
            try {
                List<String> cerFiles = new ArrayList<>();
                // list("") returns only the names at the root of assets; subfolders are not
                // searched.
                String[] strings = NetBusinessHelper.getContext().getResources().getAssets().list("");
                Log.d("-network-", "" + strings.length);
                for (String itemPath : strings) {
                    Log.d("-network-", itemPath);
                    // Files are matched by name suffix alone, e.g. "root.pem" or "a.crt" is taken
                    // and "a.txt" is skipped.
                    if (itemPath.endsWith("cer") || itemPath.endsWith("crt") || itemPath.endsWith("pem")) {
                        cerFiles.add(itemPath);
                    }
                }

                for (String cerFile : cerFiles) {
                    // Each file is opened and parsed on its own, so one unreadable certificate is
                    // printed and skipped while the rest still load.
                    try (InputStream in = NetBusinessHelper.getContext().getAssets().open(cerFile)) {
                        X509Certificate assets = CertificateUtil.getCer(in);
                        CertificateUtil.logCer(assets);
                        if (assets != null) {
                            certificates.add(assets);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Certificates saved by earlier downloads are loaded after the asset ones, so both
                // sources end up in one list.
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files.length != 0) {
                        for (File f : files) {
                            try (FileInputStream in = new FileInputStream(f)) {
                                X509Certificate local = CertificateUtil.getCer(in);
                                if (local != null) {
                                    certificates.add(local);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // pks is filled in the same order as certificates, one key per certificate.
                if (certificates.size() > 0) {
                    for (X509Certificate cer : certificates) {
                        pks.add(CertificateUtil.getCerPk(cer));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static CertificateManager getInstance() {
        return instance;
    }

    public void checkCerUpdate() {
        boolean shouldUpdate = false;
        // 检查本地证书是否在有效期内
        if (certificates.size() > 0) {
            for (int i = 0; i < certificates.size(); i++) {
                boolean valid = checkCer(certificates.get(i));
                if (!valid) {
                    shouldUpdate = true;
                    break;
                }
            }
        }
        Log.d("-Certificate-", "是否更新证书：" + shouldUpdate);

        if (shouldUpdate) {
            // When the stored JSON is present, it replaces cerLocal with a new synchronized list
            // over the parsed entries. When it is empty, cerLocal keeps its current contents.
            String cerInfo = PreferenceUtil.getStr("cer_info_local");
            if (!TextUtils.isEmpty(cerInfo)) {
                Gson gson = GsonUtil.gson();
                Type type = new TypeToken<ArrayList<CertificateEntity>>() {}.getType();
                // Both branches parse the JSON into a list of CertificateEntity using the
                // TypeToken type built above.
                ArrayList<CertificateEntity> certificateEntityArrayList = (ArrayList<CertificateEntity>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson((Gson)gson,cerInfo,type) : gson.fromJson(cerInfo,type));
                cerLocal = Collections.synchronizedList(certificateEntityArrayList);
            }

            CertificateParam param = new CertificateParam();
            param.certificate = new ArrayList<>();

            // Stored entries take priority over the loaded certificates. Whether duplicate items
            // are dropped depends on CertificateParamItem's equals, which contains uses.
            if (!ListUtils.isEmpty(cerLocal)) {
                for (CertificateEntity entity : cerLocal) {
                    CertificateParam.CertificateParamItem paramItem = new CertificateParam.CertificateParamItem();
                    paramItem.certificateVersion = entity.certificate_version;
                    paramItem.domain = entity.domain;
                    if (!param.certificate.contains(paramItem)) {
                        param.certificate.add(paramItem);
                    }
                }
            } else {
                // With no stored list, each loaded certificate is reported under the host taken
                // from it, with version "v0".
                for (X509Certificate certificate : certificates) {
                    CertificateParam.CertificateParamItem paramItem = new CertificateParam.CertificateParamItem();
                    paramItem.certificateVersion = "v0";
                    paramItem.domain = CertificateUtil.getHost(certificate);
                    if (!param.certificate.contains(paramItem)) {
                        param.certificate.add(paramItem);
                    }
                }
            }

            // NetHelper.request subscribes to the Flowable from getCers, and the callback receives
            // the decoded response.
            NetHelper.getInstance().request(NetBusinessHelper.getApi().getCers(param), new Consumer<BaseResponse>() {

                @Override
                public void accept(BaseResponse response) throws Exception {
                    Log.d("-Certificate-", response.toString());
                    if (response.getData() != null) {
                        ArrayList<CertificateEntity> cersServer = (ArrayList<CertificateEntity>) response.getData();
                        if (!ListUtils.isEmpty(cersServer)) {
                            // Nothing is stored yet, so every entry the server returns is
                            // downloaded.
                            if (ListUtils.isEmpty(cerLocal)) {
                                for (CertificateEntity entityServer : cersServer) {
                                    download(entityServer);
                                }
                            } else {
                                // Otherwise a server entry is downloaded only when a stored entry
                                // has the same domain but a different version. E.g. stored (host,
                                // "v1") and server (host, "v2") triggers a download, while a
                                // server domain missing from the stored list is not fetched.
                                for (CertificateEntity entityServer : cersServer) {
                                    for (CertificateEntity entityLocal : cerLocal) {
                                        if (entityServer.domain.equals(entityLocal.domain) && !entityServer.certificate_version.equals(entityLocal.certificate_version)) {
                                            download(entityServer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The file name is the last path segment of down_url, so two URLs ending in the same name
     * write to the same file.
     */
    private void download(CertificateEntity cerRemote) {
        String destPath = cerPath + getFileNameFromUrl(cerRemote.down_url);
        DownloadHelper downloadHelper = new DownloadHelper(new DownloadSuccListener(cerRemote, destPath));

        downloadHelper.download(cerRemote.down_url, new File(destPath));
    }

    /**
     * Returns true only when the certificate passes checkValidity and its notAfter is more than 30
     * days away. E.g. a certificate expiring in 20 days gives false, as do null and any exception
     * from checkValidity.
     */
    private boolean checkCer(X509Certificate cer) {
        boolean valid = false;
        if (cer != null) {
            try {
                cer.checkValidity();
                Log.d("-Certificate-", "校验证书有效");
                Date date = cer.getNotAfter();
                long afterTime = date.getTime();
                if (afterTime - System.currentTimeMillis() > cerExpTime) {
                    valid = true;
                    Log.d("-Certificate-", "校验证书未到更新时间");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    private String getFileNameFromUrl(String url) {
        int i = url.lastIndexOf("/");
        return url.substring(i + 1,url.length());
    }

    /**
     * 下载监听内部类
     */
    @NBSInstrumented
    private class DownloadSuccListener implements DownloadListener {

        /**
         * Carries the entity and target path of one download, so onFinish knows which file to
         * parse and which stored entry to update.
         */
        private CertificateEntity cerRemote;
        private String destPath;
        public DownloadSuccListener(CertificateEntity cerRemote, String destPath) {
            this.cerRemote = cerRemote;
            this.destPath = destPath;
        }

        @Override
        public void onStart(long totalLength) {
            Log.d("-Certificate-", "onStart:   thread: " + Thread.currentThread().getName());
        }

        @Override
        public void onProgress(int progress) {
            Log.d("-Certificate-","progress: " + progress + "  thread: " + Thread.currentThread().getName());
        }

        @Override
        public void onFinish(long downloadLength) {
            Log.d("-Certificate-", "onFinish:   thread: " + Thread.currentThread().getName());
            // The new key goes into pks and, when NetHelper already has an SslCheckHelper, into
            // that as well.
            try (FileInputStream fin= new FileInputStream(destPath)) {

                X509Certificate cer = CertificateUtil.getCer(fin);
                byte[] pk = CertificateUtil.getCerPk(cer);
                certificates.add(cer);
                pks.add(pk);
                SslCheckHelper sslCheckHelper = NetHelper.getInstance().getSslCheckHelper();
                if (sslCheckHelper != null) {
                    sslCheckHelper.addPk(pk);
                }

                // On the first download, with nothing stored, the list is seeded with the server
                // entry. A "v0" entry is then added for each other loaded certificate whose host
                // differs from that entry's domain, and the list is saved. checkCerUpdate reads
                // this saved list back later.
                if (ListUtils.isEmpty(cerLocal)) {
                    cerLocal.add(cerRemote);
                    for (X509Certificate certificate : certificates) {
                        String domain = CertificateUtil.getHost(certificate);
                        if (!domain.equals(cerRemote.domain)) {
                            CertificateEntity certificateEntity = new CertificateEntity();
                            certificateEntity.certificate_version = "v0";
                            certificateEntity.domain = domain;
                            cerLocal.add(certificateEntity);
                        }
                    }
                    Gson gson = GsonUtil.gson();
                    List list = cerLocal;
                    PreferenceUtil.put("cer_info_local",gson instanceof Gson ? NBSGsonInstrumentation.toJson((Gson)gson,list) : gson.toJson(list));
                } else {
                    // On later downloads, only stored entries with the same domain get their
                    // version updated; an unmatched domain is not added. The whole list is then
                    // saved again.
                    for (CertificateEntity entity : cerLocal) {
                        if (entity.domain.equals(cerRemote.domain)) {
                            entity.certificate_version = cerRemote.certificate_version;
                            entity.domain = cerRemote.domain;
                        }
                    }
                    Gson gson = GsonUtil.gson();
                    List list = cerLocal;
                    PreferenceUtil.put("cer_info_local",gson instanceof Gson ? NBSGsonInstrumentation.toJson((Gson)gson,list) : gson.toJson(list));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed or cancelled download changes nothing: no key is added and the stored list is
         * not rewritten, so a later checkCerUpdate compares against the same versions as before.
         */
        @Override
        public void onError(String msg) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Returns the live list rather than a copy, so keys added by later downloads appear in it.
     */
    public List<byte[]> getPks() {
        return pks;
    }
}
