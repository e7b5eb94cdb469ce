// Stand-in server: file uploads.
package stubserver;

/** UploadFile: the raw body is stored under "kubun/fileName" and that path, served under resourceUrl, is answered. */
public class FilePaths extends Paths {

    public Object UploadFile(Request r) throws ApiError {
        if (r.p("fileName").isEmpty() || r.body.length == 0) {
            throw new ApiError("没有上传的文件");
        }
        String path = "upload/" + r.p("kubun") + "/" + r.p("fileName");
        state().files.put(path, r.body);
        return path;
    }
}
