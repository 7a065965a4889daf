/*
 * Collects the request addresses the app calls. Every entry except USER_XY, POLICY and POLICY_USER
 * is ROOT_PATH followed by an index.php route grouped under login, base, lesson, user or pay.
 * Changing ROOT_PATH therefore moves all of those at once, while the three absolute pages keep
 * their own hosts. The values are compile-time constants, so other classes get them inlined and
 * must be recompiled after a change.
 */
package com.dalbelia.hb_lass.http;

public class HttpConstant {

    /**
     * Has no trailing slash, and every route below starts with its own slash.
     */
    public final static String ROOT_PATH = "https://api.app.example";

    public final static String SEND_CODE = ROOT_PATH + "/index.php/login/sendCode";// 获取验证码

    public final static String SLIDE_CODE = ROOT_PATH + "/index.php/login/slideCode";// 获取滑动验证码

    public final static String REG_STEP_ONE = ROOT_PATH + "/index.php/login/reg_step_one";//注册Step_one

    public final static String REG_STEP_TWO = ROOT_PATH + "/index.php/login/reg_step_two";//注册Step_two

    public final static String TRAVELREG = ROOT_PATH + "/index.php/login/travelreg";//游客注册

    public final static String USER_LOGIN = ROOT_PATH + "/index.php/login/login";//登录

    public final static String PASS_STEP_ONE = ROOT_PATH + "/index.php/login/pass_step_one";//忘记密码Step_one

    public final static String PASS_STEP_TWO = ROOT_PATH + "/index.php/login/pass_step_two";//忘记密码Step_two

    public final static String EXIT_LOGIN = ROOT_PATH + "/index.php/base/exitLogin";// 退出登录

    public final static String CHECK_VERSION = ROOT_PATH + "/index.php/base/versions";// 检测更新

    public final static String HOME_PAGE = ROOT_PATH + "/index.php/base/homePage";// 首页

    /**
     * Ends in "id=", so callers append the course id; id 42 yields the lesson h5 route with id=42.
     */
    public final static String COURSE_DETAIL_URL = ROOT_PATH + "/index.php/lesson/h5?id=";// 课程详情
    public final static String USER_XY = "http://www.app.example/agreement.html";// 用户协议

    public final static String LESSION_INDEX = ROOT_PATH + "/index.php/lesson/index";

    public final static String LESSION_INFO = ROOT_PATH + "/index.php/lesson/info";

    public final static String LESSION_LIST = ROOT_PATH + "/index.php/lesson/glist";// 课程列表

    public final static String USER_CENTER = ROOT_PATH + "/index.php/user/userCenter";// 用户中心数据

    public final static String SEARCH_KEY = ROOT_PATH + "/index.php/base/searchKey";// 搜索关键字

    public final static String SHOW_LIST = ROOT_PATH + "/index.php/base/showList";

    public final static String GET_PAY_CODE = ROOT_PATH + "/index.php/pay/getPayCode";// 获取支付码

    public final static String HSLIST = ROOT_PATH + "/index.php/base/hslist";

    public final static String ARTICLE_SORT = ROOT_PATH + "/index.php/base/articleSort";// 文章栏目

    public final static String ARTICLE_LIST = ROOT_PATH + "/index.php/base/articleList";// 文章列表

    public final static String CHAT_LIST = ROOT_PATH + "/index.php/base/chatList";

    public final static String POLICY = "http://protocol.service.example/protocol/info/381327115886778";

    public final static String POLICY_USER = "http://protocol.service.example/protocol/info/381327287627959";

    public final static String UPLOAD_IMAGE = ROOT_PATH + "/index.php/user/uploadImage"; // 上传图片

    public final static String USER_PAY = ROOT_PATH + "/index.php/base/userPay";

    public final static String TS_MSG = ROOT_PATH + "/index.php/base/tsmsg";

    public final static String CHART_SORT = ROOT_PATH + "/index.php/base/chatSort";

    public final static String CHART_INFO = ROOT_PATH + "/index.php/base/chatInfo";

    public final static String VIDEO_SORT = ROOT_PATH + "/index.php/base/videoSort"; // 视频分类

    public final static String VIDEO_LIST = ROOT_PATH + "/index.php/base/videoList"; // 视频列表

    public final static String VIDEO_INFO = ROOT_PATH + "/index.php/base/videoInfo"; // 视频详情

    public final static String ARTICLE_INFO = ROOT_PATH + "/index.php/base/articleInfo"; // 文章详情

}
