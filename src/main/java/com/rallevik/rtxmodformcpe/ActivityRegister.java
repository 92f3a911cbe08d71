package com.rallevik.rtxmodformcpe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ads.AppUtils;
import app.handlers.BaseActivity;
import app.handlers.PasswordVisibilityToggleListener;
import app.handlers.RegisterSubmitListener;
import app.handlers.RegisterToLoginListener;
import app.handlers.TermsLinkListener;
import app.service.MediaUrls;

import com.rallevik.rtxmodformcpe.connection.response.ResponseCode;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.User;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Sign up, or, when started with a user, edit that user's profile. The avatar is picked from the
 * device's images and sent with the form.
 */
public class ActivityRegister extends BaseActivity {
    /**
     * This identifies the avatar pick in onActivityResult. It must differ from any other request
     * code this activity starts with.
     */
    public static final int REQUEST_AVATAR = 1001;

    public EditText nameField;
    public EditText emailField;
    public EditText passwordField;
    public CheckBox termsCheckBox;
    public ImageView avatarImage;
    public View parentView;
    public View submitButton;
    public ProgressBar progressBar;

    public User user;
    /**
     * This stays false unless onCreate receives a user, and it selects sign-up versus edit for the
     * rest of the screen.
     */
    public boolean isEditProfile = false;
    /**
     * This is set only when editing. For sign-up it stays null.
     */
    public String currentPassword;
    /**
     * This stays null until a pick decodes. A failed or cancelled pick leaves the earlier value in
     * place.
     */
    public Bitmap avatarBitmap;
    public Call<ResponseCode> registerCall;

    /**
     * A null user opens the sign-up form; any other user is edited.
     */
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, ActivityRegister.class);
        // A null user is stored as a null extra, so onCreate reads null back and shows sign-up.
        intent.putExtra("key.EXTRA_OBJECT", user);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        parentView = findViewById(android.R.id.content);
        nameField = findViewById(R.id.et_name);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        termsCheckBox = findViewById(R.id.cb_terms);
        avatarImage = findViewById(R.id.avatar);
        submitButton = findViewById(R.id.bt_submit);
        progressBar = findViewById(R.id.progress_bar);

        user = (User) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        isEditProfile = user != null;
        if (isEditProfile) {
            nameField.setText(user.name);
            emailField.setText(user.email);
            // Kept before the form overwrites user.password, so an empty field keeps it.
            currentPassword = user.password;
            // The avatar URL is built from the user's stored image value, not used as given.
            AppUtils.loadImage(this, avatarImage, MediaUrls.userImageUrl(user.image));
        }

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_AVATAR);
            }
        });
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new RegisterToLoginListener(this));
        findViewById(R.id.tv_terms).setOnClickListener(new TermsLinkListener(this));
        findViewById(R.id.bt_toggle_password).setOnClickListener(new PasswordVisibilityToggleListener(this));
        MyApplication.getInstance().logEvent(getClass());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result leaves the current avatar as
        // it is.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            try {
                // The full image is decoded with no scaling. On IOException, neither the field nor
                // the preview changes.
                avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                avatarImage.setImageBitmap(avatarBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A text part of the multipart form.
     */
    public RequestBody toRequestBody(String value) {
        // Each form field is sent as a text/plain part. OkHttp encodes the string as UTF-8 when
        // the type names no charset.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The button is hidden while the form is sent, so it cannot be sent twice.
     */
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * A null code (no answer) shows the generic message, EXIST a taken email; any other code is
     * shown as the API sent it.
     */
    public static void showFailure(ActivityRegister activity, String code) {
        // EXIST is matched ignoring case. Any other non-null code is shown inside the generic
        // failure text.
        String message = code == null ? activity.getString(R.string.register_failed)
                : code.equalsIgnoreCase("EXIST") ? activity.getString(R.string.register_failed_exist)
                : activity.getString(R.string.register_failed_code, code);
        Snackbar.make(activity.parentView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // A request still running is cancelled, and its callback then shows no error.
        if (registerCall != null) registerCall.cancel();
        super.onDestroy();
    }
}
