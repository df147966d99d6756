/*
 * Static helpers for an Android app. They convert units and format numbers, open web links, store
 * pages, the dialer, SMS and mail, build share choosers, validate user input and adjust keyboards
 * and menu fonts. The validators validateMobile, validateEmailAddressChain and validateName build
 * a chain: each failed check creates a new BaseException subclass and passes it the exception
 * built so far, and the newest one is returned. When every check passes, the exception the caller
 * passed in comes back unchanged, and it may be null. Most intent helpers ask PackageManager
 * whether something can handle the intent, then report failure as a returned BaseException, a
 * toast or a log entry. Several helpers read MyApplication's instance or its static main handler,
 * so they assume the application object already exists.
 */
package com.meltezo.android.app.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.component.CustomTypefaceSpan;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.EmailSenderNotFoundException;
import com.meltezo.android.app.exceptions.HasMultipleSpaceException;
import com.meltezo.android.app.exceptions.NonEnglishCharacterContainingException;
import com.meltezo.android.app.exceptions.PdfViewerNotFoundException;
import com.meltezo.android.app.exceptions.TelephonyNotEnabledException;
import com.meltezo.android.app.exceptions.email.EmailBadGmailException;
import com.meltezo.android.app.exceptions.email.EmailBadPatternException;
import com.meltezo.android.app.exceptions.email.EmailBadYmailException;
import com.meltezo.android.app.exceptions.email.EmailHasSpaceException;
import com.meltezo.android.app.exceptions.email.EmailNeedJustOneSignException;
import com.meltezo.android.app.exceptions.email.EmailNullException;
import com.meltezo.android.app.exceptions.email.EmailStartsWithWwwException;
import com.meltezo.android.app.exceptions.mobile.MobileBadPrefixException;
import com.meltezo.android.app.exceptions.mobile.MobileHasAlphaException;
import com.meltezo.android.app.exceptions.mobile.MobileHasSpaceException;
import com.meltezo.android.app.exceptions.mobile.MobilePatternException;
import com.meltezo.android.app.exceptions.mobile.MobileShortLenException;
import com.meltezo.android.app.exceptions.mobile.NullMobileException;
import com.meltezo.android.app.exceptions.name.NameShortException;
import com.meltezo.android.app.exceptions.name.NameSinglePartException;
import com.meltezo.android.app.exceptions.name.NameStartWithNumberException;
import com.meltezo.android.app.exceptions.name.NameTooShortException;
import com.meltezo.android.app.exceptions.name.NullNameException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;

import app.bottomdialog.menu.BottomDialogMenu;
import app.bottomdialog.menu.MenuItemData;
import app.fonts.FontLoader;
import app.messenger.MessengerPackages;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class AppUtils {

    public static final String MARKET_URI = "market://details?id=";
    /**
     * openGooglePlay pins its intent to this package, so only that app can handle the market URI.
     */
    public static final String FARSIT_GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String FARSIT_BAZAAR_PACKAGE_NAME = "com.farsitel.bazaar";
    public static final String BAZAAR_URI = "bazaar://details?id=";
    public static final String MYKET_URI = "https://myket.ir/app/";

    /**
     * Converts dp to pixels using the application's display metrics, then truncates toward zero.
     * At density 1.5, 10 dp gives 15 and 3 dp gives 4.5, which becomes 4. If anything throws, for
     * example when the application instance is not available yet, the error is logged and dp comes
     * back unchanged, as if the density were 1.
     */
    public static int dpToPx(int dp) {

        float r;

        try {
            r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getInstance().getResources().getDisplayMetrics());
        } catch (Exception e) {
            Timber.e(e);
            return dp;
        }

        return (int) r;

    }

    public static void openWebUrlFromFragment(Fragment fragment, String url) {
        // A detached fragment has a null activity, which fails instanceof, so nothing opens. A
        // host that is not an AppCompatActivity is skipped the same way.
        if (fragment.getActivity() instanceof AppCompatActivity) {
            AppUtils.openWebUrl((AppCompatActivity) fragment.getActivity(), url);
        }
    }

    public static String extractEmail(String email) {

        Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        String result = "";

        Matcher emailMatcher = emailPattern.matcher(email);

        if (emailMatcher.find()) {
            result = emailMatcher.group();
        }

        return result;

    }

    /**
     * Works like extractEmail with the platform phone pattern: the first phone-like substring, or
     * "" when none is found. dialPhone uses it to clean its input before building a tel: URI.
     */
    public static String extractPhone(String phone) {

        Pattern phonePattern = Patterns.PHONE;

        String result = "";

        Matcher phoneMatcher = phonePattern.matcher(phone);

        if (phoneMatcher.find()) {
            result = phoneMatcher.group();
        }

        return result;

    }

    /**
     * Walks the values of the MessengerPackages map in that map's iteration order. It returns the
     * first package that isPackageInstalled reports, or "" when none is installed.
     */
    public static String findInstalledMarketPackage(Context context) {

        Map<?, String> packages = MessengerPackages.getPackages();

        for (String packageName : packages.values()) {
            if (isPackageInstalled(context, packageName)) {
                return packageName;
            }
        }

        return "";

    }

    /**
     * Removes commas, parses the rest as a double and re-formats it through formatNumberEnglish.
     * For example, "1,234,567.6" becomes "1234567.6", then 1234567.6, then "1,234,568". Blank
     * input returns "" straight away. Text that will not parse, such as "12a", throws
     * NumberFormatException, which is logged with the input, and "" is returned.
     */
    public static String formatNumberString(String numberString) {

        String result;

        try {

            if (StringUtils.isBlank((CharSequence) numberString)) {
                return "";
            }

            if (numberString.contains(",")) {
                numberString = numberString.replaceAll(",", "");
            }

            Double d = Double.parseDouble(numberString);
            result = formatNumberEnglish(d);

            return result;

        } catch (Exception e) {
            Timber.d(e, "string is [" + numberString + "]");
            return "";
        }

    }

    /**
     * Pins the view intent to the store's package. There is no resolution check or catch, so
     * startActivity throws ActivityNotFoundException to the caller when that package is absent.
     */
    public static void openMyketApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(MYKET_URI + packageName));
        intent.setPackage("ir.mservices.market");
        context.startActivity(intent);
    }

    public static BaseException sendEmail(Context context, String email) {
        // Sends with no subject and an empty body. The result is composeEmail's: null on success,
        // or EmailSenderNotFoundException.
        return composeEmail(context, email, null, "");
    }

    public static boolean isExternalStorageMounted() {
        // True only for MEDIA_MOUNTED. Other states, including read-only mounts, return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Launches the URL through a PendingIntent from the application context instead of calling
     * startActivity on the activity. Any exception, including a cancelled send, is logged and
     * swallowed.
     */
    public static void openWebUrl(final AppCompatActivity activity, String url) {

        try {

            Matcher webUrlMatcher = Patterns.WEB_URL.matcher(url);

            // find() looks anywhere in the string, so input only needs to contain something
            // URL-shaped. If it contains nothing like a URL, the method returns silently.
            if (!webUrlMatcher.find()) {
                return;
            }

            if (!StringUtils.startsWith(url, "http://") && !StringUtils.startsWith(url, "https://")) {
                url = "http://" + url;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();

        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Builds a plain-text SEND intent with the subject and body as extras. When some activity can
     * take it, createShareChooser narrows the choice to the preferred packages.
     */
    public static void shareText(Context context, String title, String shareBody,
                                 String chooserTitle, List<String> preferredAppPackageName) {

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // The chooser is built only when at least one activity resolves the plain intent.
            // Otherwise a toast explains that nothing can share.
            if (sharingIntent.resolveActivity(context.getPackageManager()) != null) {
                sharingIntent = createShareChooser(context, sharingIntent, preferredAppPackageName,
                        chooserTitle == null ? context.getString(R.string.share) : chooserTitle);
                context.startActivity(sharingIntent);
            } else {
                Toast.makeText(context, "امکان به اشتراک گذاری وجود ندارد." +
                        " هیچ نرم افزاری در دستگاه شما برای ارسال یافت نشد.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Failures are logged at debug level with all four arguments and are not rethrown, so
            // callers get no signal that sharing failed.
            Timber.d(e,
                    "title = [%s], shareBody = [%s], chooserTitle = [%s], preferredAppPackageName = [%s]",
                    title, shareBody, chooserTitle, preferredAppPackageName);
        }

    }

    /**
     * Returns the full physical display size in pixels, including areas taken by system bars,
     * which the plain display size leaves out. On API levels below 14, or when the reflective
     * calls throw, the point stays at (0, 0).
     */
    public static Point getRealScreenSize(AppCompatActivity activity) {
        @SuppressWarnings("deprecation") final Display display = activity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getMetrics(new DisplayMetrics());
        // From API 14 to 16 the raw width and height are read through reflection on Display's
        // getRawWidth and getRawHeight methods.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                outPoint.x = (Integer) mGetRawW.invoke(display);
                outPoint.y = (Integer) mGetRawH.invoke(display);
            } catch (Exception ignored) {
            }
        }
        // From API 17, getRealSize fills the point. The two version ranges do not overlap, so only
        // one branch runs.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                outPoint = new Point();
                Method mGetRealSize = Display.class.getMethod("getRealSize", Point.class);
                mGetRealSize.invoke(display, outPoint);
                display.getRealSize(outPoint);
            } catch (Exception ignored) {
            }
        }
        return outPoint;
    }

    /**
     * Combines manufacturer and model without repeating the manufacturer. With manufacturer
     * "acme", model "acme X1" gives "Acme X1" and model "X1" gives "Acme X1". startsWith is
     * case-sensitive, so manufacturer "ACME" with model "acme X1" gives "ACME acme X1". capitalize
     * only upper-cases the first character.
     */
    public static String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer + " " + model);
        }

    }

    public static String getVersionCode() {
        // Returns a fixed value instead of reading the installed package's version. getVersionInfo
        // joins it with getVersionName.
        return String.valueOf(74);
    }

    /**
     * Appends the number after a fixed "+98" prefix in the link, so callers pass it without that
     * prefix. For example, "9121234567" gives "...phone=+989121234567".
     */
    public static void openWhatsAppChat(AppCompatActivity firstMainActivity, String phoneNumber) {

        String url = "https://api.whatsapp.com/send?phone=+98" + phoneNumber;

        try {
            PackageManager pm = firstMainActivity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package checked here is absent.
            // The catch below swallows it, so in that case nothing opens and the caller is not
            // told.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            firstMainActivity.startActivity(i);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

    }

    public static boolean hasPermission(Context context, String permission) {

        // Returns true only when the permission is granted right now. A denied permission, or one
        // never requested, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }

    public static String findYahooDomainMatch(String emailAddress) {

        if (isGmailAddress(emailAddress))
            return null;

        String[] yahooDomains_arr = new String[]{ "yahoo.ir", "yghoo.com", "yajoo.com", "yahow.com", "yhoo.com", "yzhoo.com",
                "yahopo.com", "yahoo.ocm", "hayoo.com", "yoo.com", "yaho.com", "ymal.com", "com.yahoo",
                "yahoo.cm", "yhaoo.com", "yahoo.cpom", "yaho0.com", "yahoo.co", "yahgoo.com", "yahoo.coo",
                "yahii.cim", "yahoo.comm", "yahoio.com", "yamail.com", "yooho.com", "ymail.cm", "yahoo.comk",
                "ymaill.com", "yahoo.coim", "yahoo.comi", "yahoo.cpm", "yaho.cm", "yahoo.xom", "ygmail.com",
                "yahool.com", "yaho.ir", "ymail.cam", "ymail.cim", "rayana.ir", "yahoo.com.ir", "yahol.com",
                "yahoo.coma", "yahoo.gom", "yahoo.come", "yah.com", "yaho.coom", "yahoo.om", "yaghoo.com",
                "1yahoo.com", "yahoo.ccom", "yashoo.com", "yamil.com", "yahoomail.com", "yahii.com", "yahio.com",
                "yahoo.cam", "yahon.com", "yhhoo.com", "ayhoo.com", "yohoo.com", "yahoo.comn", "yaho.cam",
                "ytahoo.com", "ymahl.com", "yqhoo.com", "uyahoo.com", "ymial.com", "yshoo.com", "yhoo.coom",
                "yagoo.com", "ymail.om", "yuahoo.com", "yahoo0.com", "yemail.com", "yah.cm", "yah00.com",
                "yahoo.nom", "yahoo.con", "company.com", "yahoogmail.com", "y.com", "ymsil.com", "yahioo.com",
                "yooh.com", "ahoo.comy", "yahoi.com", "yahoo.ciom", "ymeil.com", "yahoo.copm", "ya.com",
                "yaooh.com", "yahoo.cim", "yahhoo.com", "gyahoo.com", "ymail.yahoo.com", "yaahoo.com", "yaboo.com",
                "yaqhoo.com", "y.mail.com", "ymaile.com", "yahoo.cmo", "yho.com", "myway.com", "yahoo.mail",
                "tyahoo.com", "yauoo.com", "ymail.co", "yail.com", "yahoo.de", "yahoo.comj", "yahoo.cxom",
                "yahoo.coom", "yahoo.vom", "yahooo.com", "yahooc.om", "yahpoo.com", "yanoo.com", "yyahoo.com",
                "yahho.com", "yakoo.com", "ymail.con", "yehoo.com", "yahaoo.com", "yhahoo.com", "yahoo.comd",
                "yahoo.aom", "yahoo.dom", "ymil.com", "yayoo.com", "yahpp.com", "yahyoo.com", "ymail.ir",
                "yahoo.com.sg", "yaoo.com", "yahoo.ca", "yahoo.mail.com", "yahoo.org", "ayahoo.com", "ymaih.com",
                "yahooh.com", "yah0o.com", "yahoom.com", "yahoo.cok", "ahoo.com", "gahoo.com", "uahoo.com",
                "hoo.com", "7ahoo.com", "tahoo.com", "hahoo.com"
        };

        try {
            String[] s = {emailAddress.substring(emailAddress.indexOf("@") + 1)};
            String domain = s[0].toLowerCase();
            for (String s1 : yahooDomains_arr) {

                // compareTo being 0 means the strings are exactly equal, so the lookup is a linear
                // exact match over the list.
                if (s1.compareTo(domain) == 0) {
                    return s1;
                }

            }
        } catch (Exception ae) {
            return null;
        }

        return null;

    }

    public static String getAndroidVersion() {
        // Joins the API level and the release name with a colon, for example "30:11".
        return Build.VERSION.SDK_INT + ":" + Build.VERSION.RELEASE;
    }

    public static boolean isGmailAddress(String emailAddress) {
        return StringUtils.endsWith((CharSequence) emailAddress, (CharSequence) "@gmail.com");
    }

    /**
     * Returns null once the chooser has been sent, or EmailSenderNotFoundException when no app
     * handles mailto. The address is reduced with extractEmail first, so surrounding text is
     * dropped.
     */
    public static BaseException composeEmail(Context context, String address, String subject, String body) {

        try {

            address = extractEmail(address);

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + address)); // only email apps should handle this

            if (!TextUtils.isEmpty(subject))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // EXTRA_EMAIL is given as a single String here, not a String array, and the recipient
            // is also carried in the mailto URI.
            intent.putExtra(Intent.EXTRA_EMAIL, address);
            intent.putExtra(Intent.EXTRA_TEXT, body);

            // Resolution is checked on the mailto intent before it is wrapped in a chooser, so a
            // device with no mail app gets the exception instead of an empty chooser.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return new EmailSenderNotFoundException();
            }

            Intent sendIntent = Intent.createChooser(intent, "ارسال ایمیل");
            // The chooser is fired through a PendingIntent from the application context. If the
            // PendingIntent has been cancelled, the send is ignored and null is still returned.
            PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pi.send();
            } catch (PendingIntent.CanceledException e) {
                //does nothing currently
            }


        } catch (ActivityNotFoundException anfe) {
            return new EmailSenderNotFoundException();
        }

        return null;

    }

    /**
     * Pinned to the store package with no catch, so ActivityNotFoundException reaches the caller
     * when that app is missing.
     */
    public static void openGooglePlay(Context context, String packageName) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(MARKET_URI + packageName));
        intent.setPackage(FARSIT_GOOGLE_PLAY_PACKAGE_NAME);
        context.startActivity(intent);

    }

    /**
     * Same shape as openGooglePlay with the other store's URI and package. Here any exception is
     * logged at debug level instead of being thrown.
     */
    public static void openBazaar(Context context, String packageName) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(BAZAAR_URI + packageName));
            intent.setPackage(FARSIT_BAZAAR_PACKAGE_NAME);
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.d(e, "packageName = %s", packageName);
        }

    }

    /**
     * Only a blank number stops early with NullMobileException. Otherwise every check below runs,
     * and each failing one adds a link on top of the previous ones. For example, "09 12" has
     * whitespace and is not numeric, and it starts with "09" at length 5, so it returns
     * MobileShortLenException, which holds MobileHasAlphaException, which holds
     * MobileHasSpaceException and then chainedException.
     */
    public static BaseException validateMobile(String phone, final BaseException chainedException) {

        BaseException definedException = chainedException;

        try {

            if (StringUtils.isBlank((CharSequence) phone)) {
                definedException = new NullMobileException(definedException);
                return definedException;
            }

            if (StringUtils.containsWhitespace((CharSequence) phone)) {
                definedException = new MobileHasSpaceException(definedException);
            }

            // StringUtils.isNumeric accepts any Unicode digit, so digits from other scripts pass
            // this check.
            if (!StringUtils.isNumeric(phone)) {
                definedException = new MobileHasAlphaException(definedException);
            }

            if (!phone.startsWith("09")) {
                definedException = new MobileBadPrefixException(definedException);
            }

            // Only a minimum length is enforced, and only for numbers that start with "09". A
            // number with a bad prefix never gets a length error, and longer numbers are not
            // flagged.
            if (phone.startsWith("09") && phone.length() < 11) {
                definedException = new MobileShortLenException(definedException);
            }

            return definedException;

        } catch (Exception e) {
            // If any check throws, MobilePatternException is added on top of whatever was built
            // before the failure.
            definedException = new MobilePatternException(definedException);
        }

        return definedException;

    }

    /**
     * Any exception from the lookup, not just NameNotFoundException, counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Reads the developer option that finishes each activity as soon as the user leaves it. The
     * setting is in Settings.Global from API 17 and in Settings.System before that. A missing
     * value defaults to 0, and only the exact value 1 counts as enabled.
     */
    public static boolean isAlwaysFinishActivitiesEnabled(Context context) {

        int setting;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        } else {
            setting = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }

        return setting == 1;

    }

    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a telephony service gives a null manager, which returns false. So does
        // any SIM state other than READY: absent, locked or unknown.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void addTelegramContact(AppCompatActivity activity, String phoneNumber) {

        // Needs Telegram or Telegram X; opens the new-contact screen for the number

        boolean installed = false;

        try {
            // The first package name is checked first. The second is checked only when the first
            // is missing, and finding either sets installed.
            activity.getPackageManager().getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
            // tag is just for locating and fixing logs more easily
            Log.d("Telegram", "Original Telegram is Installed");
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (!installed) {
            try {
                activity.getPackageManager().getPackageInfo("org.thunderdog.challegram", PackageManager.GET_ACTIVITIES);
                Log.d("Telegram", "Telegram X is Installed");
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        if (!installed) {
            Toast.makeText(activity, R.string.telegram_is_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        // The insert intent is not pinned to either messenger package. It opens whichever app
        // handles the raw-contact insert, with the phone field pre-filled.
        Intent contact = new Intent(Intent.ACTION_INSERT);
        contact.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        contact.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        activity.startActivity(contact);

    }

    public static boolean isDebuggable(AppCompatActivity activity) {
        // Tests the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo, which reflects the
        // build, not any runtime state.
        return (0 != (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Returns null after opening the dialer, or TelephonyNotEnabledException when the SIM is not
     * ready or no dialer resolves. ACTION_DIAL only pre-fills the number and does not place the
     * call.
     */
    public static BaseException dialPhone(AppCompatActivity activity, String originalPhone) {

        // phone starts as "" so that the debug log below still has a value when startActivity
        // fails before or after extraction.
        String phone = "";

        try {

            if (isSimReady(activity)) {

                // Only the first phone-like substring is kept. For example, "tel: 021-1234567
                // (office)" is reduced to its number part before the "tel:" URI is built.
                phone = extractPhone(originalPhone);

                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phone));

                if (dialIntent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(dialIntent);
                else
                    return new TelephonyNotEnabledException();

            } else {
                return new TelephonyNotEnabledException();
            }

            return null;

        } catch (ActivityNotFoundException anfe) {

            Timber.d(anfe, "original phone string = " + originalPhone + ", found phone = " + phone);

            return new TelephonyNotEnabledException();

        }

    }

    public static int getDrawerWidth(AppCompatActivity activity) {
        // Width is the smaller of the real screen width minus one action-bar height and six
        // action-bar heights. For example, a 1080 px screen with a 168 px bar gives min(912, 1008)
        // = 912. If getRealScreenSize returns (0, 0), the result is negative, for example -168.
        return Math.min(getRealScreenSize(activity).x - getActionBarSize(activity), 6 * getActionBarSize(activity));
    }

    public static void sendSms(AppCompatActivity activity, String phone) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        // The "sms:" URI opens the messaging app with the recipient filled in. There is no
        // resolution check, so a missing handler throws to the caller.
        i.setData(Uri.parse("sms:" + phone));
        activity.startActivity(i);

    }

    /**
     * Returns the installed Play services package's versionName, or null when that package is not
     * found.
     */
    public static String getPlayServicesVersion(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionName;
    }

    /**
     * Returns null when the fragment has no activity. The cast expects an AppCompatActivity host.
     */
    public static BaseException dialPhoneFromFragment(Fragment fragment, String phone) {
        if (fragment.getActivity() != null)
            return dialPhone((AppCompatActivity) fragment.getActivity(), phone);
        else
            return null;
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach. The result is true when at least one matches.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read documentUri. If no viewer
     * resolves, only "application/pdf" raises PdfViewerNotFoundException, and any other MIME type
     * returns silently.
     */
    public static void openFileWithViewer(AppCompatActivity activity, Uri documentUri, String mimeType, String cacheDirPath) throws PdfViewerNotFoundException {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(documentUri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The PendingIntent is created before the resolvability check but is sent only when
        // isIntentResolvable succeeds. A cancelled send is logged at debug level.
        PendingIntent pi = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (AppUtils.isIntentResolvable(activity, intent)) {
            try {
                pi.send();
            } catch (PendingIntent.CanceledException e) {
                Timber.d(e);
            }
        } else if (mimeType.equals("application/pdf")) {
            throw new PdfViewerNotFoundException();
        }

    }

    /**
     * Only TextView instances, EditText included, are handled. The work is posted to the main
     * handler, so it is safe to call from a background thread, but it runs after the current
     * main-thread message, not immediately.
     */
    public static void hideKeyboard(final AppCompatActivity activity, final View view) {

        if (view instanceof TextView) {

            postToMainThread(() -> {

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // Both the view's window token and its application window token are used. The
                // window's soft input mode is also set to hidden, so the keyboard does not reopen
                // by itself when the window regains focus.
                imm.hideSoftInputFromInputMethod(view.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Focus, selection and the cursor are cleared so the field no longer looks active
                // once the keyboard is gone.
                view.clearFocus();
                view.setSelected(false);

                TextView tv = (TextView) view;
                tv.setCursorVisible(false);

            });

        }

    }

    /**
     * Runs on the caller's thread with no posting. toggleSoftInput flips the keyboard's
     * visibility, so calling it while the keyboard is showing can hide it. Focus is requested
     * after the toggle.
     */
    public static void showKeyboard(final View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        view.requestFocus();
        view.setSelected(true);

    }

    public static int getSdkVersion() {
        // Build.VERSION.SDK_INT is the API level of the running device, not the app's target.
        return Build.VERSION.SDK_INT;
    }

    /**
     * Takes requestCode before permissions, the reverse of ActivityCompat. Results arrive in the
     * activity's onRequestPermissionsResult under that code.
     */
    public static void requestPermissions(AppCompatActivity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static BaseException validateEmailAddress(Context context, String address) {
        // Starts the chain from null, so a null result means the address passed every check.
        return AppUtils.validateEmailAddressChain(context, address, null);
    }

    public static BaseException validateEmailAddressChain(Context context, String address, final BaseException chainedException) {

        BaseException finalException = chainedException;

        if (StringUtils.isBlank((CharSequence) address)) {
            finalException = new EmailNullException(finalException);
            return finalException;
        }

        // The check for Persian digits runs on the raw address before trimming, using the
        // R.array.persian_digits string array.
        if (StringUtils.containsAny(address, context.getResources().getStringArray(R.array.persian_digits))) {
            finalException = new NonEnglishCharacterContainingException(finalException);
        }

        Pattern emailMatcher = Patterns.EMAIL_ADDRESS;

        // Trimming means only inner whitespace can trigger EmailHasSpaceException. Lowercasing
        // lets the domain lists match "GMAIL.CON" as well as "gmail.con".
        address = address.trim().toLowerCase();

        if (!emailMatcher.matcher(address).matches()) {
            finalException = new EmailBadPatternException(finalException);
        }

        if (StringUtils.startsWith(address, "www")) {
            finalException = new EmailStartsWithWwwException(finalException);
        }

        // countMatches returns 0 for an address with no "@" and 2 for "a@@b.com". Both add
        // EmailNeedJustOneSignException.
        int signCount = StringUtils.countMatches(address, '@');
        if (signCount != 1) {
            finalException = new EmailNeedJustOneSignException(finalException);
        }

        if (StringUtils.containsWhitespace((CharSequence) address)) {
            finalException = new EmailHasSpaceException(finalException);
        }

        if (findGmailDomainMatch(address) != null) {
            finalException = new EmailBadGmailException(finalException);
        }

        if (findYahooDomainMatch(address) != null) {
            finalException = new EmailBadYmailException(finalException);
        }

        return finalException;

    }

    public static String findGmailDomainMatch(String emailAddress) {

        if (isGmailAddress(emailAddress))
            return null;

        try {

            String[] gmailDomains_arr = new String[]{
                    "email.com", "jimil.cm", "gmille.com", "gmael.com",
                    "jmail.co", "gmeail.com", "gmaie.com", "gmil.com", "gamil.com",
                    "gmial.com", "gmile.com", "gimail.com", "gmaile.com", "gmeil.com",
                    "gmali.com", "gimal.com", "gemil.com", "gemail.com", "gmal.com",
                    "gmail.cim", "gimil.com", "gmail.cam", "gmail.con", "google.com",
                    "gimel.com", "gmaill.com", "gmail.co", "qmail.com", "gmail.om",
                    "gmaih.com", "gmail.cm", "gmail.come", "giml.com", "gail.com", "gamail.com",
                    "gmale.com", "gimeil.com", "jmil.com", "gnail.com", "gmail.cpm",
                    "gmail.coom", "gmaii.com", "jimail.com", "gmaail.com", "gmil.ir",
                    "jamil.com", "gemel.com", "gmiel.com", "gmel.com", "gmall.com",
                    "gmail.vom", "gmail.ccom", "gmaeil.com", "jmal.com", "gmail.comm", "gmli.com",
                    "gimale.com", "gemeil.com", "gmajl.com", "geml.com", "gmaig.com", "jimal.com",
                    "gmailo.com", "gimle.com", "jemail.com", "gemile.com", "gmail.ocm",
                    "jimil.com", "gameil.com", "gamel.com", "gmaiil.com", "jmail.cam",
                    "gmil.cam", "jmaile.com", "gamile.com", "jimel.com", "jimel.com",
                    "jemal.com", "gmaij.com", "gmaol.com", "gamil.ir", "gaiml.com", "gamli.com",
                    "ggmail.com", "gmail.comn", "googel.com", "jmail.ir", "g.mail.com", "gmqil.com",
                    "gmila.com", "gmair.com", "jimeil.com", "gmai.coml", "googl.com", "gimaile.com",
                    "gmail.nom", "jmile.com", "gmile.ir", "gimil.ir", "gmil.cim", "gml.com",
                    "gemail.ir", "gmeil.ir", "gemali.com", "gmailc.om", "gimeal.com", "gmil.co",
                    "gamill.com", "gimal.cam", "gmle.com", "gemil.ir", "gmeli.com", "gimile.com",
                    "gamal.com", "gm.com", "gmih.com", "gmiail.com", "gmuil.com", "gmil.come", "gmail.col",
                    "gmail.copm", "maile.com", "jmail.com", "gmill.com", "jemil.com", "gmaik.com", "gimal.ir",
                    "glail.com", "gmeal.com", "gmasil.com", "gmail.gom", "gmayl.com", "ghmail.com", "gmail.vom",
                    "gmail.xom", "gmail.ir", "gmail.org"
            };

            String[] s = {emailAddress.substring(emailAddress.indexOf("@") + 1)};
            String domain = s[0].toLowerCase();

            for (String aGmailDomains_arr : gmailDomains_arr) {
                if (aGmailDomains_arr.compareTo(domain) == 0) {
                    return aGmailDomains_arr;
                }
            }

            return null;

        } catch (Exception ae) {
            return null;
        }

    }

    /**
     * Unlike the other validators, this one returns at the first failing check, so at most one
     * link is added. A name passes when it has at least two parts split on single spaces. The
     * first two parts need three or more characters, later parts need two or more, and every part
     * must start with a letter. "Ali Reza" passes, "Al Reza" gives NameShortException and "Ali
     * Reza M" gives NameTooShortException.
     */
    public static BaseException validateName(String name, final BaseException chainedException) {

        BaseException definedException = chainedException;

        try {

            if (StringUtils.isBlank((CharSequence) name)) {
                definedException = new NullNameException(definedException);
                return definedException;
            }

            // Splitting on a single space keeps leading empty parts and drops trailing ones. " Ali
            // Reza" gives an empty first part, which fails the length check, while "Ali Reza "
            // passes. A tab is not a separator here, so "Ali\tReza" is one part and gives
            // NameSinglePartException.
            String[] parts = name.split(" ");

            // The regex matches two or more whitespace characters in a row, so "Ali  Reza" is
            // rejected before the parts are examined.
            Pattern re = Pattern.compile("\\s(\\s)+");
            Matcher matcher = re.matcher(name);

            if (matcher.find()) {
                definedException = new HasMultipleSpaceException(definedException);
                return definedException;
            }

            if (parts.length >= 2) {

                int i = 0;

                for (String part : parts) {

                    if (i <= 1 && part.length() <= 2) {
                        definedException = new NameShortException(definedException);
                        return definedException;
                    }

                    if (i > 1 && part.length() <= 1) {
                        definedException = new NameTooShortException(definedException);
                        return definedException;
                    }

                    // StringUtils.isAlpha accepts letters from any script, so names written in
                    // Persian pass, while a part starting with a digit or symbol fails.
                    if (!StringUtils.isAlpha(part.subSequence(0, 1))) {
                        definedException = new NameStartWithNumberException(definedException);
                        return definedException;
                    }

                    i++;

                }

                return definedException;

            } else {
                definedException = new NameSinglePartException(definedException);
                return definedException;
            }

        } catch (Exception e) {
            // Any unexpected exception is reported as NullNameException on top of the chain.
            definedException = new NullNameException(definedException);
            return definedException;
        }

    }

    /**
     * Returns fallback when candidate is null, when its toString() is empty or only whitespace, or
     * when it equals "null" in any case after trimming. For example, " NULL " returns fallback and
     * "0" returns candidate. If toString() throws, fallback is returned.
     */
    @Deprecated
    public static <T> T firstNonEmpty(T candidate, T fallback) {

        if (candidate == null) return fallback;

        try {
            if (candidate.toString().isEmpty() || candidate.toString().trim().isEmpty() ||
                    candidate.toString().trim().toLowerCase().equals("null")) {
                return fallback;
            } else {
                return candidate;
            }
        } catch (Exception e) {
            return fallback;
        }

    }

    /**
     * Applies the same emptiness test as firstNonEmpty and returns it as a boolean. A throwing
     * toString() counts as empty.
     */
    public static boolean isEmpty(Object candidate) {

        boolean result = true;

        if (candidate == null) return true;

        try {

            if (candidate.toString().isEmpty() || candidate.toString().trim().isEmpty() ||
                    candidate.toString().trim().toLowerCase().equals("null")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            result = true;
        }

        return result;

    }

    public static void postToMainThread(Runnable task) {
        // A zero delay makes postToMainThreadDelayed use post instead of postDelayed.
        postToMainThreadDelayed(task, 0);
    }

    /**
     * Tasks go to MyApplication's shared static mainHandler, so they run in posting order on that
     * handler's thread. delay is in milliseconds.
     */
    public static void postToMainThreadDelayed(Runnable task, long delay) {
        if (delay == 0) {
            MyApplication.mainHandler.post(task);
        } else {
            MyApplication.mainHandler.postDelayed(task, delay);
        }
    }

    /**
     * Reads the action-bar dimension resource as a truncated pixel offset. If the resource is
     * missing, the error is logged and 56 dp is converted instead, which gives 168 px at density
     * 3.
     */
    private static int getActionBarSize(AppCompatActivity activity) {

        try {
            return activity.getResources().getDimensionPixelOffset(R.dimen.action_bar_size);
        } catch (Resources.NotFoundException nfe) {
            Timber.e(nfe);
            return dpToPx(56);
        }

    }

    /**
     * Uses English grouping and no fraction digits, with NumberFormat's default half-even
     * rounding: 2.5 gives "2", 3.5 gives "4" and 1234.5 gives "1,234". A new formatter is created
     * on each call, so no formatter state is shared between callers.
     */
    public static String formatNumberEnglish(Number number) {

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(0);

        return numberFormat.format(number);

    }

    public static void applyFontToNavigation(NavigationView navigationView, Typeface customFont) {
        Menu menu = navigationView.getMenu();
        // Applies the font to the navigation view's current menu. Items added later are not
        // restyled.
        applyFontToMenu(menu, customFont);
    }

    /**
     * Only one level of submenus is handled: each submenu item is styled before its parent item.
     * Items inside a submenu of a submenu keep their original font.
     */
    public static void applyFontToMenu(Menu menu, Typeface customFont) {

        int size = menu.size();

        for (int i = 0; i < size; i++) {

            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();

            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, customFont);
                }
            }

            applyFontToMenuItem(mi, customFont);

        }

    }

    /**
     * The span covers the whole title with SPAN_INCLUSIVE_INCLUSIVE, so text later inserted at
     * either end also takes the custom typeface.
     */
    private static void applyFontToMenuItem(MenuItem mi, Typeface customFont) {

        SpannableString spannableString = new SpannableString(mi.getTitle());
        spannableString.setSpan(new CustomTypefaceSpan("", customFont),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(spannableString);

    }

    /**
     * The first resource is used as a format string and the second resource's text is its single
     * argument. For example, "Install from %s" with "Store" gives "Install from Store".
     * String.format here uses the default locale.
     */
    public static String getFormattedString(@StringRes int stringResId, @StringRes int argumentResId) {
        return String.format(MyApplication.getInstance().getString(stringResId),
                MyApplication.getInstance().getString(argumentResId));
    }

    public static int getPlayServicesStatus(Context context) {
        // Returns a ConnectionResult code, with ConnectionResult.SUCCESS when Play services are
        // usable on this device.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    /**
     * Queries activities for a bare intent with only the original's action and type, so extras do
     * not affect which apps match. A null or empty preferred list keeps every match, while a
     * non-empty one keeps only those packages. For example, with preferred ["a", "b"] and matches
     * a/Share, b/Send and c/X, c is dropped, a/Share becomes the chooser target and b/Send is
     * passed as an initial intent.
     */
    public static Intent createShareChooser(Context context, Intent originalSharingIntent,
                                            List<String> preferredAppPackageName, final String chooserTitle) {

        Intent resultIntent = null;
        boolean hasPreferredApp = preferredAppPackageName != null && preferredAppPackageName.size() > 0;

        final PackageManager packageManager = context.getPackageManager();

        Intent tempSharingIntent = new Intent(originalSharingIntent.getAction());
        tempSharingIntent.setType(originalSharingIntent.getType());

        List<ResolveInfo> infoList = packageManager.queryIntentActivities(tempSharingIntent, PackageManager.MATCH_DEFAULT_ONLY);

        List<Map<String, String>> activiesInfo = new LinkedList<>();

        for (ResolveInfo info : infoList) {

            // Resolve entries without activityInfo are skipped because the explicit intents built
            // below need its package and class names.
            if (info.activityInfo == null) {
                continue;
            }

            if (hasPreferredApp && !preferredAppPackageName.contains(info.activityInfo.packageName)) {
                continue;
            }

            Map<String, String> map = new HashMap<>();
            map.put("packageName", info.activityInfo.packageName);
            map.put("className", info.activityInfo.name);
            map.put("simpleName", String.valueOf(info.activityInfo.loadLabel(packageManager)));

            activiesInfo.add(map);

        }

        // With no candidate left, the result is still a chooser, built around a clone of the
        // original that is aimed at the package and component named here instead of any queried
        // activity.
        if (activiesInfo.isEmpty()) {

            Intent nullIntent = (Intent) originalSharingIntent.clone();
            nullIntent.setPackage("your.package.name.not.exist");
            nullIntent.setClassName("your.package.name", "NonExistingActivity");

            resultIntent = Intent.createChooser(nullIntent, chooserTitle);

        } else {

            List<Intent> targetedShareIntents = new ArrayList<>();

            for (Map<String, String> metaInfo : activiesInfo) {

                // Each clone keeps the original's subject and text extras and is made explicit by
                // both package and class, so it opens exactly that activity.
                Intent targetedShareIntent = (Intent) originalSharingIntent.clone();
                targetedShareIntent.setPackage(metaInfo.get("packageName"));
                targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));

                targetedShareIntents.add(targetedShareIntent);

            }

            // The first explicit intent becomes the chooser's main target and is removed from the
            // list. The rest go in EXTRA_INITIAL_INTENTS, so every candidate appears exactly once.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.get(0), chooserTitle);

            targetedShareIntents.remove(0);

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[0]));

            resultIntent = chooserIntent;

        }

        return resultIntent;

    }

    /**
     * Shows a cancelable bottom menu whose items are built in code, with setMenuRes(-1) used
     * instead of a menu resource. Its title and items use the medium and regular fonts from
     * FontLoader. The dialog is shown through the given FragmentManager under the tag "tag".
     */
    public static void showShareDialog(Context context, String title, String packageName, FragmentManager fragmentManager) {

        BottomDialogMenu dialog = new BottomDialogMenu();
        dialog.setCancelable(true);
        dialog.setDirection(1);
        dialog.setGravity(5);
        dialog.setTitle(title);
        dialog.setTitleTypeface(FontLoader.getMedium(context));
        dialog.setItemTypeface(FontLoader.getRegular(context));

        dialog.setMenuRes(-1);
        List<MenuItemData> items = new ArrayList<>();
        // The item's label comes from R.string.install_from formatted with a fixed label, and its
        // icon comes from a drawable resource.
        items.add(new MenuItemData(R.id.action_google, String.format(context.getString(R.string.install_from), "گوگل"), ContextCompat.getDrawable(context, R.drawable.ic_file_download_black_24dp)));
        dialog.setItems(items);

        dialog.setItemClickListener(v -> {

            // The clicked view's id chooses which store helper gets packageName. Ids not listed in
            // the switch do nothing.
            switch (v.getId()) {
                case R.id.action_google:
                    AppUtils.openGooglePlay(context, packageName);
                    break;
                case R.id.action_bazaar:
                    AppUtils.openBazaar(context, packageName);
                    break;
                case R.id.action_iranapps:
                    AppUtils.openIranAppsApp(context, packageName);
                    break;
                case R.id.action_myket:
                    AppUtils.openMyketApp(context, packageName);
                    break;
            }

        });

        dialog.show(fragmentManager, "tag");

    }

    /**
     * Pinned to the store's package with no resolution check or catch, so a missing app makes
     * startActivity throw to the caller.
     */
    public static void openIranAppsApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("iranapps://app/" + packageName));
        intent.setPackage("ir.tgbs.android.iranapp");
        context.startActivity(intent);
    }

    public static String getFallbackId() {
        // Returns a fixed string on every call.
        return "1234567890";
    }

    public static String getVersionName() {
        // Returns a fixed version name instead of reading it from the installed package.
        return "5.4.3";
    }

    public static String getVersionInfo() {
        // Joins code and name with a colon, so the current values give "74:5.4.3".
        return AppUtils.getVersionCode() + ":" + AppUtils.getVersionName();
    }

   }
