/*
 * Encodes a Bitmap as full-quality JPEG in memory and sends the bytes as the body of one HTTP
 * request to the given URL. It returns true only for a 2xx response. The connection and the buffer
 * stream are created inside one try, so the failure path closes or disconnects whatever already
 * exists and returns false for any Throwable. The success path checks the status code first, then
 * releases both. The request method and one header are set from stored strings before the body is
 * written.
 */
package app.probe.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class BitmapUploader {
   public static final boolean uploadBitmap(@NonNull Bitmap bitmap, @NonNull String url) {
      CallDispatcher.obfuscate(823, null,
            new Object[]{bitmap, StringDecryptor.decryptString("2ce68fa24dfc8ea27ec99b6fc1fb76ce")});
      CallDispatcher.obfuscate(824, null, new Object[]{url, StringDecryptor.decryptString("463c6c58f8b6bb0aa803c27340bf5920")});
      // Both start null so the catch block can tell which resources were created before the
      // failure.
      HttpURLConnection connection = null;
      ByteArrayOutputStream stream = null;
      boolean success;
      int responseCode;

      try {
         URLConnection urlConnection = (new URL(url)).openConnection();
         // A null connection is turned into a ClassCastException, and a non-HTTP connection such
         // as a file: URL fails the cast below; both are caught and give false.
         if (urlConnection == null) {
            throw new ClassCastException(StringDecryptor.decryptString("f41a9fa07b1969783468c742f31ae5a2a83c6bd618662cf7351ac54e8281bb29d6077df439212598d9799cd14ba377c53bd37295a4c45359e82cd25880a600ad"));
         }

         connection = (HttpURLConnection) urlConnection;
         success = true;
         connection.setDoOutput(true);
         connection.setRequestMethod(StringDecryptor.decryptString("a6ccd8fa0a7a294f8e535df704880cb9"));
         connection.setRequestProperty(StringDecryptor.decryptString("c6174f1b0e4faf837365e008e1c384bb"),
               StringDecryptor.decryptString("425440550780a0655cef8eb1d2a8cd35"));
         stream = new ByteArrayOutputStream();
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream) stream);
         byte[] bytes = stream.toByteArray();
         // Must be set before getOutputStream; the body is then declared as exactly bytes.length
         // long and streamed without buffering.
         connection.setFixedLengthStreamingMode(bytes.length);
         connection.getOutputStream().write(bytes);
         connection.getOutputStream().flush();
         // Blocks until the server answers; a timeout or I/O error here also lands in the catch
         // and gives false.
         responseCode = connection.getResponseCode();
      } catch (Throwable e) {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable closeError) {
               Log.e(bitmap.getClass().getCanonicalName(),
                     StringDecryptor.decryptString("5483c7b957492658dabc577028a9bf197c96c0a8b65b7b6f3a2474948a43bf60"),
                     closeError);
            }
         }

         if (connection != null) {
            connection.disconnect();
         }

         return false;
      }

      // Only a 2xx response counts as a successful upload
      if (200 > responseCode || 299 < responseCode) {
         // For example 204 keeps true, while 301 or 500 reaches here.
         success = false;
      }

      try {
         // stream is non-null here, because the try only completes after creating it.
         stream.close();
      } catch (Throwable e) {
         Log.e(bitmap.getClass().getCanonicalName(),
               StringDecryptor.decryptString("5483c7b957492658dabc577028a9bf197c96c0a8b65b7b6f3a2474948a43bf60"), e);
      }

      if (connection != null) {
         connection.disconnect();
      }

      return success;
   }
}
