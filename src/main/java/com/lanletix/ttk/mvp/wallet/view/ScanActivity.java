/*
 * Lets the user pick an image through the system content picker, reads a QR code from it with
 * ZXing, and passes the text on. The two static launchers differ only in the "forResult" extra,
 * which onCreate copies into isForResult. onActivityResult then either returns the text to the
 * caller under "bundle_key_result" or opens WithdrawActivity with it. The picker is started only
 * on a fresh create, so a recreated activity waits for the pending result instead of opening a
 * second picker. The activity finishes as soon as any pick result arrives.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanletix.ttk.R;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 功能：扫描二维码。从图库取一张图片，用 zxing 识别其中的二维码。
 * openScanQRForResult：把识别出的文字放在 "bundle_key_result" 里返回给调用方；
 * openScan：把识别出的文字交给提币页面（作为提币地址）。
 */
public class ScanActivity extends Activity {

    /**
     * Request code for the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int RC_PICK_IMAGE = 1;

    public static void openScanQRForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("forResult", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openScan(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    boolean isForResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isForResult = getIntent().getBooleanExtra("forResult", false);
        // Skipped after recreation because the earlier picker request is still outstanding, and
        // its result is delivered to the new instance.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, RC_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PICK_IMAGE) {
            return;
        }
        // A cancelled pick or a result with no Uri skips decoding. setResult is never called on
        // that path, so a forResult caller gets the default RESULT_CANCELED; the same happens when
        // no code is found.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = decode(data.getData());
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, R.string.scan_no_qr_code, Toast.LENGTH_SHORT).show();
            } else if (isForResult) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bundle_key_result", text);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            } else {
                WithdrawActivity.openWithdrawActivity(this, text);
            }
        }
        // Runs in every branch, so one launch handles exactly one image; to try again the screen
        // must be opened anew.
        finish();
    }

    /**
     * 识别图片中的二维码，识别不出时为 null
     */
    private String decode(Uri uri) {
        // Any failure, from opening the stream to ZXing finding no code (it throws
        // NotFoundException), lands in the catch and gives null, which the caller shows as the
        // no-QR toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // ARGB pixels row by row with a stride equal to the width, which is the layout
            // RGBLuminanceSource reads; a 1000x1000 image needs a 1,000,000-int array.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            // TRY_HARDER makes ZXing search the image more thoroughly, at the cost of speed.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
