/*
 * Runnable that reads the default user-agent string of a WebView built on the given context. It
 * hands that string, or a fixed fallback string on failure, to a SynchronousQueue shared with the
 * code that created it.
 */
package app.probe.util;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

final class UserAgentFetcher implements Runnable {
   final SynchronousQueue queue;
   final Context context;

   @Override
   public final void run() {
      try {
         WebSettings settings = new WebView(this.context).getSettings();
         CallDispatcher.obfuscate(848, null,
               new Object[]{settings,
               StringDecryptor.decryptString("e574c9154686c8cafa64e51795244238c708f503d920d56adb8a1eab54f47d5b")});
         String userAgent = settings.getUserAgentString();
         // SynchronousQueue.offer only succeeds if another thread is already waiting to take;
         // otherwise the string is dropped and the false result is ignored.
         this.queue.offer(userAgent);
      } catch (Exception e) {
         // Building a WebView can throw, for example on a thread it rejects; the message is logged
         // under a tag returned by dispatched call 849.
         Log.e((String) CallDispatcher.obfuscate(849, null, null), e.getMessage());
         this.queue.offer(StringDecryptor.decryptString("3742de7ac94c03389b21c06722f363d4"));
      }
   }

   UserAgentFetcher(Context context, SynchronousQueue queue) {
      this.context = context;
      this.queue = queue;
   }
}
