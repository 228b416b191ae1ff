/*
 * Performs one blocking upload of a local file to object storage with STS token credentials and
 * builds the URL the file is stored under. uploadObject creates a new client from the OssBean on
 * every call and derives the object key and URL. It then delegates the put to putObjectFromFile,
 * whose boolean decides whether the returned UploadResult carries the URL or null.
 */
package app.oss.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.project.live.ui.bean.OssBean;

import settings.UserPrefs;

import java.text.SimpleDateFormat;

public class OssUploader {

    /**
     * Blocks the calling thread until the put finishes. It returns true only for status 200, and
     * any exception is printed and turned into false.
     */
    public static boolean putObjectFromFile(OSS oss, String bucketName, String objectName, String fileAbsPath) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, fileAbsPath);
        try {
            // 同步上传。
            OSSResult ossResult = oss.putObject(put);
            Log.d("+++++++++", "putObjectFromLocalFile: ");
            if (ossResult != null && ossResult.getStatusCode() == 200) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static UploadResult uploadObject(Context context, String objectName, String fileAbsPath, OssBean bean, String ossDir) {
        Log.e("======>文件上传", "objectName:" + objectName + ",fileAbsPath:" + fileAbsPath);
        // Each call builds its own client with 30-second connect and socket timeouts and up to
        // five retries, so one upload can block for several timeout periods.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(5);

        OSSLog.disableLog();


        String oss_endpoint = bean.getEndPoint();
        String oss_AKID = bean.getAccessKeyId();
        String oss_AKKEY = bean.getAccessKeySecret();
        String oss_TOKEN = bean.getSecurityToken();
        String oss_BucketName = bean.getBucketName();
        OSSClient oss = null;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(oss_AKID, oss_AKKEY, oss_TOKEN);
        oss = new OSSClient(context, oss_endpoint, credentialProvider, conf);


        String[] osss = oss_endpoint.split("//");
        // 设置上传到OSS文件的SubPath。
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

        // The key is ossDir, account, a 12-digit minute stamp and objectName joined by slashes;
        // for example, directory img, account a1 and name x give img/a1/<stamp>/x. The URL below
        // appends this key directly after the bucket-prefixed host, adding no separator.
        final String subFile = ossDir + "/" + UserPrefs.getInstance().getAccount() + "/" + sdf.format(System.currentTimeMillis()) + "/" + objectName;
        // 文件上传的URL全路径。
        String remoteUrl = osss[0] + "//" + oss_BucketName + "." + osss[1] + subFile;

        // Dropping the URL on a failed put is what makes success false below.
        if (!putObjectFromFile(oss, oss_BucketName, subFile, fileAbsPath)) {
            remoteUrl = null;
        }

        UploadResult result = new UploadResult();
        result.remoteUrl = remoteUrl;
        result.success = !TextUtils.isEmpty(remoteUrl);
        result.localPath = fileAbsPath;
        return result;
    }

}
