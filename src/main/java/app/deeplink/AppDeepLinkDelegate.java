/*
 * Sends a deep-link intent to its registered target, running method entries that return a
 * NavigationRequest here and passing every other case to the library base class. The first loader
 * that returns an entry for the intent's URI decides the route. For such a method, the path and
 * query parameters and the full URI are copied into a Bundle built from the source extras. That
 * Bundle goes both to the method and onto the top intent of the request it returns. Each launch
 * and each reflective failure is broadcast locally and returned as a DeepLinkResult.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import navigation.NavigationRequest;

public final class AppDeepLinkDelegate extends BaseDeepLinkDelegate {
   public AppDeepLinkDelegate(AppDeepLinkModule module) {
      super(Arrays.asList(module));
   }

   /**
    * The base class starts what a method entry returns when that is an Intent or a TaskStackBuilder; the
    * NavigationFlowManager methods return a NavigationRequest, which holds one or the other and is started here
    * the same way.
    */
   @Override
   public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
      Uri uri = sourceIntent.getData();
      DeepLinkEntry entry = null;
      for (Parser loader : loaders) {
         // Once an entry is found, later loaders are skipped; a null URI leaves entry null, so the
         // base class handles the intent.
         entry = entry != null || uri == null ? entry : loader.parseUri(uri.toString());
      }
      Method method = entry == null || entry.getType() != DeepLinkEntry.Type.METHOD ? null : findMethod(entry);
      // Class entries, methods not found by name, and methods with other return types all go to
      // the base class.
      if (method == null || method.getReturnType() != NavigationRequest.class) {
         return super.dispatchFrom(activity, sourceIntent);
      }
      String uriString = uri.toString();
      Map<String, String> parameters = new HashMap<>(entry.getParameters(uriString));
      DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
      for (String name : deepLinkUri.queryParameterNames()) {
         if (!parameters.containsKey(name)) {
            parameters.put(name, deepLinkUri.queryParameterValues(name).get(0));
         }
      }
      parameters.put(DeepLink.URI, uriString);
      // Parameters are written after the copied extras, so a string parameter replaces a source
      // extra of the same key.
      Bundle extras = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
      for (Map.Entry<String, String> parameter : parameters.entrySet()) {
         extras.putString(parameter.getKey(), parameter.getValue());
      }
      NavigationRequest request;
      try {
         // A one-parameter method gets only the activity, any other count gets activity and
         // extras; the null receiver means only static methods can succeed.
         request = (NavigationRequest) (method.getParameterTypes().length == 1
            ? method.invoke(null, activity)
            : method.invoke(null, activity, extras));
      } catch (ReflectiveOperationException e) {
         // Only reflective errors reach this path; the failure is still broadcast so listeners see
         // it.
         return notify(activity, false, uri, entry.getUriTemplate(), "Could not deep link to method: " + entry.getMethod());
      }
      // With a task stack only the last intent, the activity the user lands on, receives action,
      // data and extras.
      Intent intent = request.getTaskStackBuilder() != null
         ? request.getTaskStackBuilder().editIntentAt(request.getTaskStackBuilder().getIntentCount() - 1)
         : request.getIntent();
      if (intent.getAction() == null) {
         intent.setAction(sourceIntent.getAction());
      }
      if (intent.getData() == null) {
         intent.setData(sourceIntent.getData());
      }
      intent.putExtras(extras);
      intent.putExtra(DeepLink.IS_DEEP_LINK, true);
      intent.putExtra(DeepLink.REFERRER_URI, uri);
      // The stack is started through its builder so the back stack is kept; otherwise the single
      // intent starts from the calling activity.
      if (request.getTaskStackBuilder() != null) {
         request.getTaskStackBuilder().startActivities();
      } else {
         activity.startActivity(intent);
      }
      return notify(activity, true, uri, entry.getUriTemplate(), null);
   }

   /**
    * Matches by name alone among public methods, inherited ones included, so with overloads
    * whichever the reflection API lists first is used.
    */
   private static Method findMethod(DeepLinkEntry entry) {
      for (Method method : entry.getActivityClass().getMethods()) {
         if (method.getName().equals(entry.getMethod())) {
            return method;
         }
      }
      return null;
   }

   /**
    * Needs a non-null uri; both call sites are reached only after a URI has matched an entry.
    */
   private static DeepLinkResult notify(Context context, boolean successful, Uri uri, String template, String error) {
      Intent intent = new Intent(DeepLinkHandler.ACTION)
         .putExtra(DeepLinkHandler.EXTRA_URI, uri.toString())
         .putExtra(DeepLinkHandler.EXTRA_URI_TEMPLATE, template)
         .putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful)
         .putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, error);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      return new DeepLinkResult(successful, uri.toString(), error);
   }
}
