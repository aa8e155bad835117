/*
 * Extends BaseRequest with a Qiniu token and a file path, both plain strings behind getters and
 * setters with no validation.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class UploadFileToQiNiuRequest extends BaseRequest {

    private String qiniuToken;
    private String filePath;

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
