/*
 * Posts a text with an optional image to one of three social networks chosen by the caller, then
 * closes itself. The caller starts it through reorderToTop with the network, the text, an optional
 * photo URL and an optional link as extras. onCreate shows a loading layout, downloads the photo
 * first if one was given, and hands off to process, which routes to the VK, Facebook or Twitter
 * path. Each path signs in when no usable session exists, posts, shows a success or error toast
 * and finishes. Sign-in results arrive in onActivityResult, which forwards them to the handler
 * that the chosen path created.
 */
package ru.sybeto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import by.soldeto.lib.task.Task;
import by.soldeto.lib.task.listeners.AsyncInterface;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.model.VKWallPostResult;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.helper.UilHelper;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class SocialActivity extends AppCompatActivity {
    /**
     * The chosen constant travels as a Serializable intent extra and is read back with
     * getSerializable in onCreate.
     */
    public enum SocialNetwork {VK, FB, TW}

    private static final String TEXT = "TEXT";
    private static final String PHOTO_URL = "PHOTO_URL";
    private static final String SOCIAL_NETWORK = "SOCIAL_NETWORK";
    private static final String URL = "URL";
    private CallbackManager callbackManagerFb;
    private ShareDialog shareDialogFb;
    /**
     * Set by the image download in onCreate and left null when no photo URL was given. A null
     * value makes the VK path post text only and the Twitter path attach the app logo instead.
     */
    private Bitmap photoBitmap;
    private Task twitterTask;
    /**
     * Once the Twitter path has run, this is non-null, and onActivityResult then routes every
     * result to it ahead of Facebook and VK.
     */
    private TwitterAuthClient twitterAuthClient;

    public static void reorderToTop(final Context context, final SocialNetwork socialNetwork, final String text, final String
            photoUrl, final String url) {
        final Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra(SOCIAL_NETWORK, socialNetwork);
        intent.putExtra(TEXT, text);
        // The photo URL and the link are optional and are left out of the intent when null;
        // onCreate checks hasExtra before reading the photo URL.
        if (photoUrl != null) {
            intent.putExtra(PHOTO_URL, photoUrl);
        }
        if (url != null) {
            intent.putExtra(URL, url);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading);

        final SocialNetwork socialNetwork = (SocialNetwork) getIntent().getExtras().getSerializable(SOCIAL_NETWORK);
        String tmp;
        if (getIntent().hasExtra(PHOTO_URL)) {
            tmp = getIntent().getExtras().getString(PHOTO_URL);
        } else {
            tmp = null;
        }

        if (tmp != null) {
            // Posting only starts after the image arrives, so photoBitmap is already set when any
            // network path reads it. A failed download ends the activity with an error toast, and
            // nothing is posted.
            ImageLoader.getInstance().loadImage(tmp, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    photoBitmap = loadedImage;

                    process(socialNetwork);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    App.toast(R.string.err_post);
                    finish();
                }
            });
        } else {
            process(socialNetwork);
        }

    }

    private void process(SocialNetwork socialNetwork) {

        switch (socialNetwork) {
            case VK:
                processVk();
                break;
            case FB:
                postViaFb();
                break;
            case TW:
                processTw();
                break;
            default:
                App.toast(R.string.err_post);
                break;
        }
    }

    private void processTw() {
        TwitterSession tmp = null;
        // Takes the first stored session whose token has not expired, in the session map's
        // iteration order. If none qualifies, the user is sent through sign-in.
        if (TwitterCore.getInstance().getSessionManager().getSessionMap() != null) {
            if (TwitterCore.getInstance().getSessionManager().getSessionMap() != null) {
                for (Map.Entry<Long, TwitterSession> entry : TwitterCore.getInstance().getSessionManager().getSessionMap().entrySet
                        ()) {
                    if (entry.getValue() != null && !entry.getValue().getAuthToken().isExpired()) {
                        tmp = entry.getValue();
                        break;
                    }
                }
            }
        }
        // Created on both branches, not only before authTw, so onActivityResult forwards to
        // Twitter for this activity even when a saved session is used.
        twitterAuthClient = new TwitterAuthClient();
        if (tmp == null) {
            authTw();
        } else {

            postViaTw(tmp.getAuthToken().token, tmp.getAuthToken().secret);
        }
    }

    private void processVk() {
        VKAccessToken accessToken = VKAccessToken.currentToken();
        // A missing or expired VK token starts login. On success, postViaVk runs from the VK
        // callback in onActivityResult.
        if (accessToken == null || accessToken.isExpired()) {
            authVk();
        } else {
            postViaVk();
        }
    }

    private void postViaVk() {
        // With a photo, the image is uploaded first and the wall post is made from the upload
        // callback. Without one, the text goes straight to the user's wall.
        if (photoBitmap != null) {
            loadPhotoToMyWall(photoBitmap, getIntent().getExtras().getString(TEXT));
        } else {
            makePost(null, getIntent().getExtras().getString(TEXT), getMyId());
        }
    }

    public void authTw() {
        // Opens the Twitter sign-in screen. Its result comes back through onActivityResult, which
        // forwards it to this client and from there to the callback below.
        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession tmp = result.data;
                postViaTw(tmp.getAuthToken().token, tmp.getAuthToken().secret);
            }

            @Override
            public void failure(TwitterException e) {
                App.toast(R.string.err_post);
                finish();
            }
        });
    }

    private void postViaTw(final String token, final String secret) {
        // The upload runs off the main thread. The worker returns a caught twitter4j exception
        // instead of throwing it, and afterAsync turns the result into a toast. Both halves check
        // for cancellation, so a task stopped in onDestroy does no posting and does not touch the
        // finished activity.
        twitterTask = Task.async(new AsyncInterface<Exception>() {
            @Override
            public Exception asyncWorkWithResult(Task task) {
                Exception exception = null;
                if (!task.isCancelled()) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap bitmap = photoBitmap;
                    if (bitmap == null) {
                        bitmap = UilHelper.getBitmapFromResource(R.drawable.logo);
                    }
                    // bitmap is non-null at this point, so the text is cut to 117 characters.
                    final StatusUpdate statusUpdate = new StatusUpdate(cutMessage(getIntent().getExtras().getString(TEXT), bitmap));
                    // PNG is lossless, so the quality argument of 0 does not affect the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
                    // The encoded image is attached from memory under the name "Photo", so no
                    // temporary file is written.
                    statusUpdate.setMedia("Photo", bs);

                    try {
                        final Twitter twitter = TwitterFactory.getSingleton();
                        twitter.setOAuthAccessToken(new AccessToken(token, secret));

                        twitter.updateStatus(statusUpdate);
                    } catch (twitter4j.TwitterException e) {
                        exception = e;
                    }
                }
                return exception;
            }

            @Override
            public void afterAsync(Task task, Exception result) {
                if (!task.isCancelled()) {
                    if (result == null) {
                        App.toast(R.string.posted);
                        finish();
                    } else if (result.getMessage().contains("Status is a duplicate")) {
                        App.toast(R.string.posted);
                        finish();
                    } else {
                        App.toast(R.string.err_post);
                        finish();
                    }
                }
            }
        });
    }

    private String cutMessage(String text, Bitmap picture) {

        // The limit counts characters. abbreviate leaves shorter text as it is and otherwise cuts
        // it and ends it with "...". For example, a 200-character text with a picture becomes 114
        // characters plus "...", 117 in all.
        int maxLines = 140;
        if (picture != null) {
            maxLines = 140 - 23;
        }
        text = StringUtils.abbreviate(text, maxLines);
        return text;
    }

    public void authVk() {
        VKSdk.login(this, "wall", "photos");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked in this order because each path sets only its own handler field: Twitter first,
        // then Facebook. VK gets the result when neither field is set, which is the case on the VK
        // path.
        if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        } else if (callbackManagerFb != null) {
            callbackManagerFb.onActivityResult(requestCode, resultCode, data);
        } else {
            VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
                @Override
                public void onResult(VKAccessToken res) {
                    // User passed Authorization
                    postViaVk();
                }

                @Override
                public void onError(VKError error) {
                    // User didn't pass Authorization
                    App.toast(R.string.err_post);
                    finish();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopped here so that the isCancelled checks in postViaTw can skip the upload and the
        // toast once the activity is gone.
        if (twitterTask != null) {
            twitterTask.stop();
            twitterTask = null;
        }
        // Not recycled: it is the image loader's memory-cached bitmap, and the tweet task or VK's
        // upload may still be compressing it.
        photoBitmap = null;

        callbackManagerFb = null;
        twitterAuthClient = null;
    }

    void makePost(VKAttachments att, String msg, int ownerId) {
        // The owner id is sent as a string. A photo attachment is added only when one was
        // uploaded, and the message is always included. Either outcome of the request ends the
        // activity.
        VKParameters parameters = new VKParameters();
        parameters.put(VKApiConst.OWNER_ID, String.valueOf(ownerId));
        if (att != null) {
            parameters.put(VKApiConst.ATTACHMENTS, att);
        }
        parameters.put(VKApiConst.MESSAGE, msg);

        VKRequest post = VKApi.wall().post(parameters);
        post.setModelClass(VKWallPostResult.class);
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                App.toast(R.string.posted);
                finish();
            }

            @Override
            public void onError(VKError error) {
                App.toast(R.string.err_post);
                finish();
            }

        });
    }

    void loadPhotoToMyWall(Bitmap photo, final String message) {
        // Uploads the bitmap as a JPEG at 0.9 quality, with the signed-in user's id as the owner.
        // On success, the first photo in the parsed response becomes the attachment of the wall
        // post.
        VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(photo, VKImageParameters.jpgImage(0.9f)), getMyId(), 0);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                VKApiPhoto photoModel = ((VKPhotoArray) response.parsedModel).get(0);
                makePost(new VKAttachments(photoModel), message, getMyId());
            }

            @Override
            public void onError(VKError error) {
                App.toast(R.string.err_post);
                finish();
            }

        });
    }

    int getMyId() {
        // Parses the token's user id as a number and falls back to 0 when there is no VK token.
        VKAccessToken accessToken = VKAccessToken.currentToken();
        return accessToken != null ? Integer.parseInt(accessToken.userId) : 0;
    }


    private void postViaFb() {
        // The callback manager and the dialog callback are set up before anything is shown. A
        // cancelled share closes the activity silently, while success and error show a toast
        // first.
        callbackManagerFb = CallbackManager.Factory.create();

        shareDialogFb = new ShareDialog(this);
        shareDialogFb.registerCallback(callbackManagerFb, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                App.toast(R.string.posted);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                App.toast(R.string.err_post);
                finish();
            }
        });

        // When the platform cannot show a link-share dialog, nothing is posted and the activity
        // ends with an error toast. Otherwise the URL extra is shared as the link, with the text
        // as its quote.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(getIntent().getExtras().getString(URL)))
                    .setQuote(getIntent().getExtras().getString(TEXT))
                    .build();

            ShareDialog.show(this, content);
        } else {
            App.toast(R.string.err_post);
            finish();
        }
    }
}
