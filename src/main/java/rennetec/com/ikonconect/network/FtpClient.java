/*
 * Moves files to and from the image FTP host named by GlobalConstant.IMAGE_FTP_URL. Each method
 * opens its own FTPClient and runs the same sequence: resolve the host, connect, log in with the
 * fixed credentials, change into the remote directory, switch to binary and passive mode,
 * transfer, log out. Disconnecting always happens in finally. Exceptions are printed rather than
 * thrown, so a false return is the only sign of failure and no connection outlives a call.
 */
package rennetec.com.ikonconect.network;

import android.graphics.Bitmap;

import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.util.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FtpClient {

    /**
     * Credentials shared by all three methods; each call logs in afresh with them.
     */
    final String userId = "upload";
    final String password = "<FTP_PASSWORD>";

    public FtpClient() {

    }

    /**
     * Uploads a local file; the remote name is the final path part taken by
     * Utils.getFilenameFromPath, so "/sdcard/pics/a.png" is stored as "a.png" in remoteDirectory.
     */
    public boolean upload(String localFileName, String remoteDirectory) {
        boolean flag = false;
        FTPClient ftpClient = new FTPClient();
        try {
            InetAddress ipInfo = InetAddress.getByName(GlobalConstant.IMAGE_FTP_URL);
            ftpClient.connect(ipInfo);
            ftpClient.login(userId, password);
            ftpClient.changeWorkingDirectory(remoteDirectory);
            // Binary type keeps bytes unchanged; ASCII mode could rewrite line endings and corrupt
            // images.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            // Passive mode has the client open the data connection to the server, which works from
            // behind NAT or firewalls where active mode's inbound connection would fail.
            ftpClient.enterLocalPassiveMode();
            FileInputStream fileInputStream = new FileInputStream(localFileName);

            // Closing the buffered stream also closes the FileInputStream inside it, even when
            // storeFile throws.
            try (BufferedInputStream stream = new BufferedInputStream(fileInputStream)) {
                String fileName = Utils.getFilenameFromPath(localFileName);
                flag = ftpClient.storeFile(fileName, stream);
            }
            ftpClient.logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays false if any step threw before storeFile returned, for example an unknown host or
        // a missing local file.
        return flag;
    }

    /**
     * Uploads an in-memory bitmap; unlike the other upload, the third-to-last argument is used
     * unchanged as the remote file name.
     */
    public boolean upload(Bitmap bitmap, String localFileName, String remoteDirectory) {
        boolean flag = false;
        FTPClient ftpClient = new FTPClient();
        try {
            InetAddress ipInfo = InetAddress.getByName(GlobalConstant.IMAGE_FTP_URL);
            ftpClient.connect(ipInfo);
            ftpClient.login(userId, password);
            ftpClient.changeWorkingDirectory(remoteDirectory);
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 0 is ignored and no detail is lost; the whole
            // encoded image sits in memory before it is sent.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            byte[] bitmapdata = stream.toByteArray();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bitmapdata);
            flag = ftpClient.storeFile(localFileName, inputStream);
            inputStream.close();
            ftpClient.logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Downloads fileName from remoteDirectory into the local path localFileName and returns
     * retrieveFile's result.
     */
    public boolean download(String fileName, String remoteDirectory, String localFileName) {
        boolean flag = false;
        FTPClient ftpClient = new FTPClient();
        try {
            InetAddress ipInfo = InetAddress.getByName(GlobalConstant.IMAGE_FTP_URL);
            ftpClient.connect(ipInfo);
            ftpClient.login(userId, password);
            ftpClient.changeWorkingDirectory(remoteDirectory);
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            // Opening the FileOutputStream creates or empties the local file before retrieval
            // starts, so a failed or interrupted download can leave an empty or partial file
            // behind.
            File downloadFile1 = new File(localFileName);
            try (OutputStream outputStream1 = new FileOutputStream(downloadFile1)) {
                flag = ftpClient.retrieveFile(fileName, outputStream1);
                outputStream1.flush();
            }
            ftpClient.logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ftpClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
