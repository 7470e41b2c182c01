/*
 * Wraps a labeling backend and records every lifecycle step and detection as metrics. load and
 * close forward to the backend and then queue a log event on the shared TaskExecutor. detect times
 * the backend call and passes the error code, image and start time to logEvent. logEvent sends a
 * throttled detect event, an unthrottled latency task and a wall-clock report limited by the
 * reporter's last report time. The released flag, shared by these methods, goes into every detect
 * event, so the order in which it changes matters.
 */
package vision.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import events.BitmapCache;

import app.callbacks3.AppContextProvider;
import app.callbacks3.Detector;
import app.callbacks3.TaskExecutor;

import app.transport.ArrayChecks;
import app.media2.LabelOptionsBuilder;

import image.InputImage;

import reporting.DetectionDetails;
import reporting.LatencyTask;
import reporting.LogEventTask;
import reporting.ReportFailureListener;
import reporting.Reporter;

import options.ImageLabelerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import support.Preconditions;
import support.ReportEvent;
import support.ReportRequest;

import client.ReportingClient;

import errors.DetectionException;

import modelinfo.ModelOptionsBuilder;
import imageinfo.InputImageInfoBuilder;
import logevents.LogEventBuilder;
import requests.ModelRequestBuilder;

import logging.DetectionDetailsHolder;
import logging.ErrorCode;
import logging.ErrorCodeArray;
import logging.EventBuilder;
import logging.EventType;
import logging.ImageFormat;
import logging.InputImageInfo;
import logging.LabelOptions;
import logging.LogEvent;
import logging.LogRequestWrapper;
import logging.MetricsLogger;
import logging.ModelInfoWrapper;
import logging.ModelType;
import logging.ValueList;
import logging.ValueLists;

public final class ImageLabeler extends Detector {
  public final LabelerBackend backend;
  public final LabelOptions labelOptions;
  public final MetricsLogger metricsLogger;
  public final Reporter reporter;
  /**
   * Starts true, becomes false after a successful detect and true again on close; logEvent copies
   * its current value into both the detect event and the latency event.
   */
  public boolean released = true;
  public ImageLabeler(
      ImageLabelerOptions options, LabelerBackend backend, MetricsLogger metricsLogger) {
    // Only options is checked here; a null backend or logger fails later, at the first load, close
    // or detect.
    Preconditions.checkNotNull(options, "ImageLabelerOptions can not be null");
    this.backend = backend;
    this.metricsLogger = metricsLogger;
    LabelOptionsBuilder optionsBuilder = new LabelOptionsBuilder();
    optionsBuilder.minConfidence = options.minConfidence;
    // Only minConfidence is carried into labelOptions, which load and every detect event attach.
    labelOptions = new LabelOptions(optionsBuilder);
    Context context = AppContextProvider.getInstance().getContext();
    reporter = new Reporter(context, 2);
  }

  @Override
  public final synchronized void load() throws DetectionException {
    // The backend loads first, so if it throws a DetectionException no load event is queued.
    backend.load();
    MetricsLogger logger = metricsLogger;
    LabelOptions options = labelOptions;
    {
      ModelRequestBuilder modelRequest = new ModelRequestBuilder();
      modelRequest.modelType = ModelType.TYPE_THIN;
      ModelOptionsBuilder modelOptions = new ModelOptionsBuilder(4);
      modelOptions.labelOptions = options;
      ValueList defaultList = ValueLists.DEFAULT;
      Object[] errorCodes = {ErrorCode.NO_ERROR};
      ArrayChecks.checkNotNullElements(errorCodes, 1);
      modelOptions.errorCodes = new ErrorCodeArray(errorCodes, 1);
      modelRequest.modelInfo = new ModelInfoWrapper(modelOptions);
      BitmapCache cache = new BitmapCache(modelRequest, 0);
      EventType eventType = EventType.ON_DEVICE_IMAGE_LABEL_LOAD;
      String sessionId = logger.getSessionId();
      // Queued on the shared executor, so load returns without waiting for the event to be
      // written.
      TaskExecutor.INSTANCE.execute(
          new LogEventTask(logger, cache, eventType, sessionId, 7));
    }
  }

  @Override
  public final synchronized void close() {
    backend.close();
    released = true;
    MetricsLogger logger = metricsLogger;
    {
      ModelRequestBuilder modelRequest = new ModelRequestBuilder();
      modelRequest.modelType = ModelType.TYPE_THIN;
      BitmapCache cache = new BitmapCache(modelRequest, 0);
      EventType eventType = EventType.ON_DEVICE_IMAGE_LABEL_CLOSE;
      String sessionId = logger.getSessionId();
      TaskExecutor.INSTANCE.execute(
          new LogEventTask(logger, cache, eventType, sessionId, 7));
    }
  }

  @Override
  public final synchronized Object detect(InputImage image)
      throws DetectionException {
    // elapsedRealtime is monotonic, so the measured latency is not thrown off by changes to the
    // wall clock.
    long startTimeMillis = SystemClock.elapsedRealtime();
    try {
      ArrayList detections = backend.detect(image);
      logEvent(ErrorCode.NO_ERROR, image, startTimeMillis);
      // Set after logEvent, so the event for the first successful detection still records the
      // earlier value of released.
      released = false;
      return detections;
    } catch (DetectionException e) {
      // Backend error code 14 maps to MODEL_NOT_DOWNLOADED and every other code to UNKNOWN_ERROR;
      // the exception is rethrown after logging, so callers still see the failure.
      ErrorCode errorCode = e.errorCode == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR;
      logEvent(errorCode, image, startTimeMillis);
      throw e;
    }
  }

  public final void logEvent(ErrorCode errorCode, InputImage image, long startTimeMillis) {
    long latencyMs = SystemClock.elapsedRealtime() - startTimeMillis;
    MetricsLogger logger = metricsLogger;
    EventType eventType = EventType.ON_DEVICE_IMAGE_LABEL_DETECT;
    long nowMs = SystemClock.elapsedRealtime();
    // The current time is stored for this event type right after the check, and later calls hand
    // shouldLog the new time together with the same event type.
    if (logger.shouldLog(eventType, nowMs)) {
      logger.lastLogTimes.put(eventType, nowMs);
      ModelRequestBuilder modelRequest = new ModelRequestBuilder();
      modelRequest.modelType = ModelType.TYPE_THIN;
      EventBuilder logRequest = new EventBuilder();
      {
        DetectionDetails details = new DetectionDetails();
        // The mask clears the sign bit; for example a latency of -1 would become Long.MAX_VALUE
        // instead of a negative value.
        details.latencyMs = latencyMs & 0x7fffffffffffffffL;
        details.errorCode = errorCode;
        details.released = released;
        Boolean verified = Boolean.TRUE;
        details.verified = verified;
        details.verifiedDefault = verified;
        logRequest.details = new DetectionDetailsHolder(details);
      }
      int imageFormat = image.format;
      int size;
      // Format -1 marks a bitmap input, whose size is its allocation byte count; a format such as
      // 16 falls to the else branch with size 0.
      if (imageFormat == -1) {
        Bitmap bitmap = image.bitmap;
        Preconditions.checkNotNull(bitmap);
        size = bitmap.getAllocationByteCount();
      } else if (imageFormat == 17 || imageFormat == 842094169) {
        Preconditions.checkNotNull(null);
        throw null;
      } else if (imageFormat == 35) {
        Preconditions.checkNotNull(null);
        throw null;
      } else {
        size = 0;
      }
      ImageFormat mlKitFormat;
      // Maps the numeric format to the logged enum: for example 17 becomes NV21 and -1 becomes
      // BITMAP, while any unlisted value is UNKNOWN_FORMAT.
      if (imageFormat != -1) {
        if (imageFormat == 35) {
          mlKitFormat = ImageFormat.YUV_420_888;
        } else if (imageFormat == 842094169) {
          mlKitFormat = ImageFormat.YV12;
        } else if (imageFormat == 16) {
          mlKitFormat = ImageFormat.NV16;
        } else if (imageFormat == 17) {
          mlKitFormat = ImageFormat.NV21;
        } else {
          mlKitFormat = ImageFormat.UNKNOWN_FORMAT;
        }
      } else {
        mlKitFormat = ImageFormat.BITMAP;
      }
      InputImageInfoBuilder imageBuilder = new InputImageInfoBuilder();
      imageBuilder.format = mlKitFormat;
      // Masking to a non-negative int means the logged size is never negative.
      imageBuilder.size = size & 0x7fffffff;
      logRequest.imageInfo = new InputImageInfo(imageBuilder);
      logRequest.labelOptions = labelOptions;
      modelRequest.logRequest = new LogRequestWrapper(logRequest);
      BitmapCache cache = new BitmapCache(modelRequest, 0);
      String sessionId = logger.getSessionId();
      TaskExecutor.INSTANCE.execute(
          new LogEventTask(logger, cache, eventType, sessionId, 7));
    }
    LogEvent logEvent;
    {
      LogEventBuilder logBuilder = new LogEventBuilder(29, false);
      logBuilder.labelOptions = labelOptions;
      logBuilder.errorCode = errorCode;
      logBuilder.released = released;
      logEvent = new LogEvent(logBuilder);
    }
    MetricsLogger latencyLogger = metricsLogger;
    // Unlike the detect event above, this latency task is queued on every call, whether or not
    // shouldLog allowed the event.
    TaskExecutor.INSTANCE.execute(new LatencyTask(latencyLogger, logEvent, latencyMs));
    long endTimeMs = System.currentTimeMillis();
    Reporter reporterRef = reporter;
    int value = errorCode.value;
    // The start is derived backwards from the wall clock; for example an end of 1000000 ms and a
    // latency of 250 ms give a start of 999750 ms.
    long startTimeMs = endTimeMs - latencyMs;
    // The time check and the send run under the reporter's lock; a lastReportTime of -1 lets the
    // report through, otherwise more than 30 minutes of elapsedRealtime must have passed since it.
    synchronized (reporterRef) {
      long elapsedMs = SystemClock.elapsedRealtime();
      // Reports are sent at most once every 30 minutes
      if (reporterRef.lastReportTime.get() == -1
          || (elapsedMs - reporterRef.lastReportTime.get()
              > TimeUnit.MINUTES.toMillis(30L))) {
        ReportingClient client = reporterRef.client;
        List<ReportEvent> events =
            Arrays.asList(
                new ReportEvent(
                    24305, value, 0, startTimeMs, endTimeMs, null, null, 0, -1));
        ReportRequest request = new ReportRequest(0, events);
        // The request is sent without waiting for it; on failure the listener gets the reporter
        // and the elapsed time of this attempt.
        client.reportEvents(request)
            .addOnFailureListener(
                new ReportFailureListener(reporterRef, elapsedMs, 11));
      }
    }
  }
}
