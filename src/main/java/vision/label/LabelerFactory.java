/*
 * Builds an ImageLabeler for the given options, picking its backend when h is called from the
 * version code reported for the installed module. A version code at or above 204700000 gets the
 * remote backend. A lower code gets a local backend, configured with the options' minimum
 * confidence and a module id chosen by a second, lower threshold.
 */
package vision.label;

import android.content.Context;

import app.callbacks3.AppContextProvider;

import com.google.android.gms.common.api.q_2;

import options.ImageLabelerOptions;

import java.util.Locale;

import availability.AvailabilityChecker;

import logging.LocalModelOptions;
import logging.MetricsLogger;
import logging.MetricsLoggerFactory;

public final class LabelerFactory extends q_2 {
  public final AppContextProvider contextProvider;
  public LabelerFactory(AppContextProvider provider) {
    super(6);
    contextProvider = provider;
  }

  @Override
  public final Object h(Object obj) {
    LabelerBackend backend;
    ImageLabelerOptions options = (ImageLabelerOptions) obj;
    Context context = contextProvider.getContext();
    // The backend is chosen by the installed module version
    if (AvailabilityChecker.getVersionCode(context) >= 204700000) {
      // Only this branch hands the options object to the backend directly; the local branch copies
      // just minConfidence out of it.
      backend = new RemoteImageLabeler(context, options);
    } else {
      LocalImageLabeler local = new LocalImageLabeler();
      local.context = context;
      Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
      float minConfidence = options.minConfidence;
      // Only minConfidence comes from the caller's options; the other three constructor arguments
      // are fixed for every local labeler.
      local.modelOptions = new LocalModelOptions(1, -1, minConfidence, 1);
      // Example: a version code from 200400000 up to 204699999 selects the ica module id, and
      // anything below 200400000 selects the dynamite id.
      local.moduleId =
          (AvailabilityChecker.getVersionCode(context) >= 200400000)
              ? "com.google.android.gms.vision.ica"
              : "com.google.android.gms.vision.dynamite";
      backend = local;
    }
    MetricsLogger metricsLogger = MetricsLoggerFactory.get();
    return new ImageLabeler(options, backend, metricsLogger);
  }
}
