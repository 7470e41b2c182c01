/*
 * Declares a binder interface that receives four kinds of result, each delivered together with a
 * Google Play services Status describing the outcome.
 */
package app.callbacks;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import i7.IconButton;
import i7.ReplyData;
import i7.ResponseData;
import i7.ResultData;

public interface StatusCallback extends IInterface {
   void onResultData(Status status, ResultData result);

   void onIconButton(Status status, IconButton result);

   void onReplyData(Status status, ReplyData result);

   void onResponseData(Status status, ResponseData result);
}
