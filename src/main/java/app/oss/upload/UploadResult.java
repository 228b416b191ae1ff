/*
 * Records the outcome of one upload: the local path, the URL it was stored under (null on failure)
 * and a success flag.
 */
package app.oss.upload;

import java.io.Serializable;

public class UploadResult implements Serializable {
    public String localPath;
    public String remoteUrl;
    public boolean success;//是否成功
}
