/*
 * Builds HTTPS endpoint URLs for SDK server calls from a list of candidate hosts and rotates
 * through that list. A process-wide singleton holds the host list, a rotation counter, and a
 * subdomain id and tag. getUrl maps an integer request type to a module and path and picks the
 * host from the counter. nextHost and nextGroup advance the counter, saveHosts moves the current
 * host to the front and persists the list, loadHosts reads the list back, and setHosts replaces it
 * and restarts rotation.
 */
package com.galneza.url;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galneza.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UrlConfig {
    /**
     * Every URL that is built starts with this prefix, including URLs for hosts that isIpAddress
     * accepts.
     */
    public static final String HTTP_PREFIX = "https://";

    public static final String DOT = ".";
    public static final String VERSION_7 = "/V7";
    public static final String VERSION_8 = "/V8";
    public static final String VERSION_9 = "/V9";

    public static final String COMMON_MODULE = "Common";
    public static final String LOGIN_MODULE = "Login";
    public static final String USER_MODULE = "User";
    public static final String PAY_MODULE = "Pay";
    public static final String NEW_PAY_MODULE = "newpay";

    /**
     * This field is static and mutable, so its value is shared by every getUrl call; it supplies
     * the module label for the pay request types.
     */
    public static String payModule = PAY_MODULE;

    private static UrlConfig instance = null;
    /**
     * The list is never empty: the constructor adds two entries, setHosts rejects null or empty
     * lists, and loadHosts clears it only when it then adds at least one entry.
     */
    private List<String> hosts = null;

    private String host = "sdk.primary.example";
    private String backupHost = "sdk.backup.example";
    /**
     * Rotation counter: index / 3 is the host position, so each host stays selected for three
     * consecutive nextHost steps.
     */
    private int index = 0;
    private boolean flag = false;
    /**
     * subdomainId and domainTag form the leading labels of subdomain-style URLs; setSubdomain
     * replaces both.
     */
    private int subdomainId = 0;
    private String domainTag = "ly";

    private UrlConfig() {
        hosts = new ArrayList<>();
        if ("jbg".equals("gs")) {
            host = "sdk.partner-a.example";
            backupHost = "sdk.partner-a-backup.example";
        } else if ("jw2".equals("gs")) {
            host = "api.sdk.partner-b.example";
            backupHost = "api.sdk.partner-b.example";
            payModule = NEW_PAY_MODULE;
        }
        // The primary host goes first and the backup second, so rotation starts on the primary.
        hosts.add(host);
        hosts.add(backupHost);
    }

    public static UrlConfig getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // instance.
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    /**
     * 构建域名
     *
     * @param host 地址
     * @param uri uri
     * @return 拼接的地址
     */
    private String buildUrl(String host, String uri) {
        if (DeviceInfo.isIpAddress(host)) {
            // Hosts that DeviceInfo.isIpAddress accepts get no extra labels in any of the three
            // builders.
            return HTTP_PREFIX + host + uri;
        } else {
            if ("jw2".equals("gs")) {
                return HTTP_PREFIX + host + uri;
            } else {
                return HTTP_PREFIX + subdomainId + DOT + domainTag + DOT + host + uri;
            }
        }
    }

    /**
     * 构建API地址
     *
     * @param host 地址
     * @param type
     * @param uri uri
     * @return 拼接的地址
     */
    private String buildApiUrl(String host, String type, String uri) {
        if (DeviceInfo.isIpAddress(host)) {
            return HTTP_PREFIX + host + uri;
        } else {
            if ("jw2".equals("gs")) {
                return HTTP_PREFIX + type + DOT + host + uri;
            } else {
                return HTTP_PREFIX + type + ".api." + host + uri;
            }
        }
    }

    /**
     * 构建带平台子域名的地址
     *
     * @param host 地址
     * @param type 平台模块子域名
     * @param uri uri
     * @return 拼接的地址
     */
    private String buildSubUrl(String host, String type, String uri) {
        if (DeviceInfo.isIpAddress(host)) {
            return HTTP_PREFIX + host + uri;
        } else {
            if ("jw2".equals("gs")) {
                return HTTP_PREFIX + host + uri;
            } else {
                return HTTP_PREFIX + subdomainId + DOT + domainTag + DOT + type + DOT + host + uri;
            }
        }
    }

    public void setPosition(int position) {
    }

    /**
     * 设置子域名id
     *
     * @param subdomainId
     * @param domainTag
     */
    public void setSubdomain(int subdomainId, String domainTag) {
        // The change affects only URLs built after this call; strings already returned keep the
        // old labels.
        this.subdomainId = subdomainId;
        this.domainTag = domainTag;
    }

    /**
     * 初始化host，尝试使用sp中保存的最新地址
     *
     * @param context 上下文
     */
    @SuppressWarnings("unused")
    public void loadHosts(Context context) {
        // Reads the same preferences file and key that saveHosts writes: a JSON array of host
        // strings.
        SharedPreferences sp = context.getSharedPreferences("sijiu_url", Context.MODE_PRIVATE);
        String urlString = sp.getString("base_url", "");
        if (!TextUtils.isEmpty(urlString)) {
            try {
                JSONArray array = new JSONArray(urlString);
                int newSize = array.length();
                if (newSize > 0) {
                    // The list is replaced only when the saved array has entries, so an empty
                    // array keeps the built-in hosts. index is not reset, so rotation keeps its
                    // numeric position in the new list.
                    hosts.clear();
                }
                for (int i = 0; i < newSize; i++) {
                    // Each element is turned into a string, and repeats are dropped, so the first
                    // occurrence keeps its position.
                    String str = String.valueOf(array.get(i));
                    if (!hosts.contains(str)) {
                        hosts.add(str);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable saved data is deleted, so later loads skip straight past it and keep
                // the current hosts.
                sp.edit().remove("base_url").apply();
            }
        }
    }

    /**
     * 从服务器中取到的主机列表, 用于切换
     *
     * @param hs 主机列表
     */
    public void setHosts(List<String> hs) {
        // A null or empty list is ignored, which keeps the current hosts and the current rotation
        // position.
        if (hs == null || hs.size() <= 0) {
            return;
        }
        if ("jw2".equals("gs")) {
            return;
        }
        hosts.clear();
        hosts.addAll(hs);
        // Rotation restarts at the first host of the new list.
        index = 0;
    }

    public String getUrl(int type) {
        String url = "";
        String host = "";
        // With two hosts, index 6 gives 2, which is past the last position, so position 0 is used
        // instead of going out of bounds.
        int ix = index / 3;
        if (ix > hosts.size() - 1) {
            ix = 0;
        }
        host = hosts.get(ix);
        // Types not listed here, such as 30 or anything outside 1 to 39, leave url empty, and the
        // method returns an empty string.
        switch (type) {
            case 1: // 初始化接口
                url = buildSubUrl(host, COMMON_MODULE, VERSION_9 + "/Basic/Init");
                break;

            case 2: // 登录接口
                url = buildSubUrl(host, LOGIN_MODULE, VERSION_9 + "/Accounts/LogOn");
                break;

            case 3: // 账号注册接口
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/Register");
                break;

            case 4: // 手机注册接口
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/PhoneRegister");
                break;

            case 5: // 获取手机验证码接口
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/GetCode");
                break;

            case 6: // 找回密码
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/FindPassword");
                break;

            case 7: // 根据账号获取密保问题
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/FindSecurityQuestionister");
                break;

            case 8: // 根据密保问题更改密码
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/AnswerChangePassword");
                break;

            case 9: // 采集用户信息接口
                url = buildSubUrl(host, USER_MODULE, VERSION_7 + "/Games/CollectUserExt");
                break;

            case 10: // 支付接口
                // Types 10, 23, 36 and 37 use the api-style layout; the other pay types use the
                // subdomain layout with payModule as the module.
                url = buildApiUrl(host, payModule, "/pay/Pay/GetConfig");
                break;

            case 11: // 获取支付宝快捷验签和密钥
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/GetAlipayKey");
                break;

            case 12: // 支付宝快捷支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/NewAlipayQuick");
                break;

            case 13: // 支付宝WAP支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/AlipayQuickWap");
                break;

            case 14: // 微信WAP支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/WeChatWapPay");
                break;

            case 15: // 获取虚拟币兑换比例
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/getVirtualMoney");
                break;

            case 16: // 易宝快捷支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/YeepayOnekeyPay");
                break;

            case 17: // 支付中心接口
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/Platform");
                break;

            case 18: // 独立易宝支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/YeePay");
                break;

            case 19:
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/Give49app");
                break;

            case 20: // 莫比支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/Mo9Pay");
                break;

            case 21: // 威唐移动支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/VnetonePay");
                break;

            case 22: // 实名认证接口
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/idcard_validation");
                break;

            case 23: // 金额获取代金券接口
                url = buildApiUrl(host, payModule, "/pay/Pay/payVoucher");
                break;

            case 24: // 绑定手机
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/BoundPhone");
                break;

            case 25: // 绑定手机获取手机验证码接口
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/GetCodeBoundPhone");
                break;

            case 26: // 代金券接口
                url = buildSubUrl(host, payModule, VERSION_9 + "/Voucher/SJVoucher");
                break;

            case 27: // 第三方登录
                url = buildUrl(host, "/Api/ThirdLogin/login");
                break;

            case 28: // MOL支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/MolPay");
                break;

            case 29: // Google支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/GooglePay");
                break;

            case 31: // 其他支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/otherpay");
                break;

            case 32: // 其他支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/otherpay1");
                break;

            case 33: // 其他支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/otherpay2");
                break;

            case 34: // 其他支付
                url = buildSubUrl(host, payModule, "/" + COMMON_MODULE + "/Pay/otherpay3");
                break;

            case 35: // 游客登录
                url = buildSubUrl(host, USER_MODULE, VERSION_9 + "/Accounts/AccountVisitor");
                break;

            case 36: // 新的支付接口
                url = buildApiUrl(host, payModule, "/pay/Pay/unifypay");
                break;

            case 37: // 新的支付接口
                url = buildApiUrl(host, payModule, "/Pay/pay/anewPay");
                break;

            case 38: // 一键注册
                // One-click registration ignores the rotated host and uses a fixed host, so
                // nextHost, setHosts and saveHosts do not affect it.
                String host2 = host;
                if ("jbg".equals("gs")) {
                    host2 = "newsdk.partner-a.example";
                } else {
                    host2 = "newsdk.primary.example";
                }
                url = buildSubUrl(host2, LOGIN_MODULE, VERSION_9 + "/Accounts/RandRegister");
                break;

            case 39: // 获取支付配置接口
                url = buildSubUrl(host, payModule, VERSION_9 + "/Common/Pay/GetAndroidConfig");
                break;
            default:
                break;
        }
        return url;
    }

    public void nextHost() {
        // 如果是已是最后一个了, 重置第一个
        if (index / 3 > hosts.size() - 1) {
            index = 0;
        } else {
            index++;
        }
    }

    /**
     * 保存可用的地址
     *
     * @param context 上下文
     */
    public void saveHosts(Context context) {
        // The current host moves to position 0, so the next loadHosts puts it first. index is left
        // unchanged, so after the move the same index can select a different host.
        int ix = index / 3;
        // When the counter is past the end, as with index 6 and two hosts, nothing is moved and
        // the list is saved as it is.
        if (ix <= hosts.size() - 1) {
            String obj = hosts.remove(ix); // 移除当前地址
            hosts.add(0, obj); // 放置第一位
        }
        JSONArray array = new JSONArray();
        for (String url : hosts) {
            array.put(url);
        }
        SharedPreferences sp = context.getSharedPreferences("sijiu_url", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("base_url", array.toString());
        editor.apply();
    }

    public void nextGroup() {
        // Jumps to the first attempt of the next host. Index 4 becomes 4 - 1 + 3 = 6; with two
        // hosts, 6 / 3 = 2 is past the end, so it wraps to 0. Index 1 becomes 3, which selects
        // host 1.
        int position = index % 3;
        index = index - position + 3;
        if (index / 3 > hosts.size() - 1) {
            index = 0;
        }
    }
}
