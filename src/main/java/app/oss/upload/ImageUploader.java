/*
 * Uploads local images to object storage and returns the resulting public URLs to the caller on
 * the main thread. uploadFile and compressAndUpload both lead into uploadFiles. compressAndUpload
 * first compresses the image on an IO thread and uses the original path if compression fails.
 * uploadFiles turns each path into an UploadResult through OssUploader.uploadObject while a
 * loading indicator is shown. It collects the URLs of successful uploads, and when the stream
 * ends, by completion or by error, it hides the indicator and passes the list to the callback.
 */
package app.oss.upload;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.project.live.ui.bean.OssBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.loading.LoadingManager;

import compress.image.core.ImageCompressor;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("CheckResult")
public class ImageUploader {

    public static void uploadFile(Activity activity, OssBean ossBean, String filePath, String ossDirName, String userToken, UploadCallback callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filePath);
        uploadFiles(activity, ossBean, paths, userToken, ossDirName, callback);
    }

    /**
     * userToken reaches OssUploader.uploadObject as its objectName, so it becomes the last segment
     * of every object key. An empty filePaths completes at once, and the callback then receives an
     * empty list.
     */
    public static void uploadFiles(final Activity activity, OssBean ossBean, ArrayList<String> filePaths, String userToken, String ossDirName, UploadCallback callback) {
        final int[] count = {0};
        // Filled on the upload thread and handed to the callback as is. It holds only the URLs of
        // successful uploads, in the order the uploads finished.
        final ArrayList<String> uris = new ArrayList<>();
        // In RxJava only the subscribeOn nearest the source takes effect, so iteration and uploads
        // run on an IO scheduler thread. With no observeOn, the observer's methods run on that
        // thread too.
        Observable.fromIterable(filePaths)
                .flatMap(new Function<String, ObservableSource<UploadResult>>() {
                    @Override
                    public ObservableSource<UploadResult> apply(String path) throws Exception {
                        // The inner Observable is synchronous, so each upload blocks the thread
                        // that delivers the path, and the files are uploaded one after another.
                        return Observable.just(path).map(fileAbsPath -> OssUploader.uploadObject(activity, userToken, fileAbsPath, ossBean, ossDirName));
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadResult>() {
                    private volatile boolean finished;

                    // Runs when the garbage collector reclaims this observer. If onComplete never
                    // set finished, it hides the loading indicator.
                    @Override
                    public void finalize() throws Throwable {
                        super.finalize();
                        if (!finished) {
                            LoadingManager.hide();
                        }
                    }

                    // An error is handled like completion, so the callback still fires with the
                    // URLs collected before the failure.
                    @Override
                    public void onError(Throwable arg0) {
                        onComplete();
                    }

                    // With subscribeOn, onSubscribe is called on the thread that called
                    // uploadFiles, before the work moves to the IO scheduler.
                    @Override
                    public void onSubscribe(Disposable arg0) {
                        LoadingManager.show(activity, "上传中，请稍后", false);
                    }

                    @Override
                    public void onNext(UploadResult result) {
                        count[0]++;
                        // A failed upload adds nothing, so the list can be shorter than filePaths.
                        if (result != null && result.success) {
                            uris.add(result.remoteUrl);
                        }
                    }

                    @Override
                    public void onComplete() {
                        finished = true;
                        LoadingManager.hide();
                        if (callback != null) {
                            // Re-dispatching through a one-item Observable subscribed on the main
                            // thread makes callback.result run on the main thread, although this
                            // method runs on the IO thread.
                            Observable.just(callback)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableObserver<UploadCallback>() {
                                        @Override
                                        public void onNext(UploadCallback callback) {
                                            callback.result(uris);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The compressed file's absolute path is uploaded once the result is observed on the main
     * thread.
     */
    public static void compressAndUpload(final Activity activity, OssBean ossBean, String filePath, String ossDirName, String userToken, UploadCallback callback) {
        final File file = new File(filePath);
        ImageCompressor compressor = new ImageCompressor(activity);
        compressor.compress(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(file1.getAbsolutePath());
                    uploadFiles(activity, ossBean, paths, userToken, ossDirName, callback);
                }, throwable -> {
                    throwable.printStackTrace();
                    // 压缩失败时上传原文件
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(filePath);
                    uploadFiles(activity, ossBean, paths, userToken, ossDirName, callback);
                });
    }

    /**
     * Receives the URLs of the files that uploaded successfully, on the main thread. The list is
     * empty when none succeeded.
     */
    public interface UploadCallback {
        void result(ArrayList<String> networkURIs);
    }
}
