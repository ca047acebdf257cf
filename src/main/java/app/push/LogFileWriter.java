/*
 * Appends text lines to a per-day log file in a push_log directory, doing each write on the RxJava
 * io scheduler. createLogFile resolves the directory (by default the app's external cache dir,
 * taken from PushManager's context), creates the day's file with a header holding the creation
 * time and the token given to setToken, and prunes old files. writeLog creates the file on demand
 * and appends the text followed by CRLF. The directory and token are static, so all callers share
 * them, and setToken must run before createLogFile for the header to carry the token.
 */
package app.push;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import com.wangjing.utilslibrary.Logger;

public class LogFileWriter {

    /**
     * getInstance creates this lazily and without synchronization; the class keeps all its state
     * in static fields, so every instance behaves the same.
     */
    public static LogFileWriter instance;

    public static String token;
    /**
     * Null until createLogFile first runs and fills it from the application context; writeLog
     * reads it through getLogDir before building the file path.
     */
    public static String logDir ;
    public static String getLogDir() {
        return logDir;
    }


    public static LogFileWriter getInstance() {
        if (instance == null) {
            instance = new LogFileWriter();
        }
        return instance;
    }


    public static void setToken(String t) {
        token = t;
    }

    /**
     * 创建文件夹和文件
     */
    public String createLogFile() {

        // The built path ends with a separator and needs PushManager.context to be set, which
        // PushManager.configure does.
        if(logDir == null) {
            logDir =  PushManager.getContext().getExternalCacheDir() + File.separator + "push_log" + File.separator;
        }
        File logDirFile = new File(logDir);
        if (!logDirFile.exists()){
            logDirFile.mkdirs();
        }
        // There is one file per calendar day; the yyyy-MM-dd prefix makes names sort by date, and
        // a file that already exists for today is returned unchanged.
        String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "_qfpush.txt";//log日志名，使用时间戳方便排序

        File file = new File(logDir, fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            try {
                file.createNewFile();
                String createtime = "创建时间    " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n";
                String tokenLine =  "QFToken    "+token+"\n";
                // The header goes through writeLog, which runs asynchronously, so it may reach the
                // file after this method has returned.
                writeLog(createtime + tokenLine + "\n\n\n==========================================================================================\n\n\n");
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            File[] files = logDirFile.listFiles();
            if (files != null) {
                List<File> fileList = Arrays.asList(files);
                // Sorts newest first by modification time, so index 14 is the fifteenth newest.
                // With exactly 15 files the oldest is deleted and 14 remain; with 20 files only
                // the fifteenth newest goes and the five older ones stay.
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File file, File t1) {
                        if (t1.lastModified() - file.lastModified() > 0) {
                            return 1;
                        } else if (t1.lastModified() - file.lastModified() == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                if (fileList.size() >= 15) {
                    fileList.get(14).delete();
                }
            }
            return file.getAbsolutePath();
        }

    }

    /**
     * 写入本地
     *
     * @param log
     */
    public void writeLog(String log) {


        // Each call builds its own Flowable that emits one empty string after the append;
        // subscribing with the empty consumer is what starts the work on Schedulers.io().
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "_qfppush.txt";//log日志名，使用时间戳方便排序
                File file = new File(LogFileWriter.getLogDir(), fileName);
                String filePath;
                if (!file.exists()) {
                    filePath = createLogFile();
                } else {
                    filePath = file.getAbsolutePath();
                }
                Logger.debug("====",filePath);
                FileOutputStream fos = null;
                try {

                    // Append mode keeps earlier entries. Each entry is the text in the platform
                    // default charset followed by CRLF.
                    fos = new FileOutputStream(filePath, true);
                    fos.write(log.getBytes());
                    fos.write("\r\n".getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed even after a failed write; I/O errors are
                    // printed and then swallowed, so callers never learn whether the line was
                    // written.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                emitter.onNext("");
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
               .subscribe(new Consumer<String>() {
                   @Override
                   public void accept(String value) throws Exception {

                   }
               });
    }

}
