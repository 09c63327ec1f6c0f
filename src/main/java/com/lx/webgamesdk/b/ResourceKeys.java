package com.lx.webgamesdk.b;

/**
 * 【资源】标识
 */
public final class ResourceKeys {

  /** key<br />返回游戏 */
  private static String BACK_GAME = "backGame";

  /** key<br />payCategory01 */
  private static String PAY_CATEGORY_01 = "payCategory01";

  /** key<br />payCategory02 */
  private static String PAY_CATEGORY_02 = "payCategory02";

  /** key<br />payCategory03 */
  private static String PAY_CATEGORY_03 = "payCategory03";

  /** key<br />payCategory04 */
  private static String PAY_CATEGORY_04 = "payCategory04";

  /** key<br />payCategory05 */
  private static String PAY_CATEGORY_05 = "payCategory05";

  /** key<br />payCategory06 */
  private static String PAY_CATEGORY_06 = "payCategory06";

  /** key<br />payCategory07 */
  private static String PAY_CATEGORY_07 = "payCategory07";

  /** key<br />payCategory08 */
  private static String PAY_CATEGORY_08 = "payCategory08";

  /** key<br />message */
  private static String MESSAGE = "message";

  /** key<br />user */
  private static String USER = "user";

  /** key<br />name */
  private static String NAME = "name";

  /** key<br />name_ll */
  private static String NAME_LL = "name_ll";

  /** key<br />password */
  private static String PASSWORD = "password";

  /** key<br />phone */
  private static String PHONE = "phone";

  /** key<br />timestamp */
  private static String TIMESTAMP = "timestamp";

  /** key<br />sign */
  private static String SIGN = "sign";

  /** key<br />uid */
  private static String UID = "uid";

  /** key<br />code */
  private static String CODE = "code";

  /** key<br />accountCenterLl */
  private static String ACCOUNT_CENTER_LL = "accountCenterLl";

  /** key<br />lx_agreement_tv_n */
  private static String ANGREEMENT_TV_N = "lx_agreement_tv_n";

  /** key<br />lx_agreement_tv_p */
  private static String ANGREEMENT_TV_P = "lx_agreement_tv_p";

  /** key<br />agree */
  private static String AGREE = "agree";

  /** key<br />cancel */
  private static String CANCEL = "cancel";

  /** key<br />connection */
  private static String CONNECTION = "connection";

  /** key<br />more */
  private static String MORE = "more";

  /** key<br />lx_login_activity */
  private static String LOGIN_ACTIVITY = "lx_login_activity";

  /** key<br />connectionLl */
  private static String CONNECTION_LL = "connectionLl";

  /** key<br />newPassword */
  private static String NEW_PASSWORD = "newPassword";

  /** key<br />bindphoneTv */
  private static String BIND_PHONE_TV = "bindphoneTv";

  /** key<br />lx_account_unbindphone */
  private static String LAYOUT_ACCOUNT_UNBINDPHONE = "lx_account_unbindphone";

  /** key<br />string */
  private static String STRING = "string";

  /** key<br />lx_securityCodeBtn */
  private static String SECURITY_CODE_BTN_RES = "lx_securityCodeBtn";

  /** key<br />lx_securityCodeBtn_number */
  private static String SECURITY_CODE_BTN_NUMBER = "lx_securityCodeBtn_number";

  /** key<br />fee */
  private static String FEE = "fee";

  /** key<br />fee_10 */
  private static String FEE_10 = "fee_10";

  /** key<br />fee_20 */
  private static String FEE_20 = "fee_20";

  /** key<br />fee_50 */
  private static String FEE_50 = "fee_50";

  /** key<br />fee_100 */
  private static String FEE_100 = "fee_100";

  /** key<br />fee_200 */
  private static String FEE_200 = "fee_200";

  /** key<br />fee_500 */
  private static String FEE_500 = "fee_500";

  /** key<br />fee_1000 */
  private static String FEE_1000 = "fee_1000";

  /** key<br />fee_2000 */
  private static String FEE_2000 = "fee_2000";

  /** key<br />prompt */
  private static String PROMPT = "prompt";

  /** key<br />payinfolist */
  private static String PAY_INFO_LIST = "payinfolist";

  /** key<br />index */
  private static String INDEX = "index";

  /** key<br />paytype */
  private static String PAY_TYPE = "paytype";

  /** key<br />recommend */
  private static String RECOMMEND = "recommend";

  /** key<br />view */
  private static String VIEW = "view";

  /** key<br />refreshMessage */
  private static String REFRESH_MESSAGE = "refreshMessage";

  /** key<br />refresh */
  private static String REFRESH = "refresh";

  /** key<br />payCategoryLlParent01 */
  private static String PAY_CATEGORY_LL_PARENT_01 = "payCategoryLlParent01";

  /** key<br />payCategoryLlParent02 */
  private static String PAY_CATEGORY_LL_PARENT_02 = "payCategoryLlParent02";

  /** key<br />agreement */
  private static String AGREEMENT = "agreement";

  /** key<br />login */
  private static String LOGIN = "login";

  /** key<br />drawable */
  private static String DRAWABLE = "drawable";

  /** key<br />lx_popup_footer_r */
  private static String POPUP_FOOTER_R = "lx_popup_footer_r";

  /** key<br />lx_popup_header_r */
  private static String POPUP_HEADER_R = "lx_popup_header_r";

  /** key<br />lx_popup_header_l */
  private static String POPUP_HEADER_L = "lx_popup_header_l";

  /** key<br />lx_popup_footer_l */
  private static String POPUP_FOOTER_L = "lx_popup_footer_l";

  /** key<br />lx_popup_button */
  private static String POPUP_BUTTON = "lx_popup_button";

  /** key<br />u */
  private static String U_VALUE = "u";

  /** key<br />l */
  private static String L_VALUE = "l";

  /** key<br />s */
  private static String S_VALUE = "s";

  /** key<br />lx_progressbar_dialog */
  private static String PROGRESS_BAR_DIALOG = "lx_progressbar_dialog";

  /** key<br />agreementCheckBox */
  private static String AGREEMENT_CHECK_BOX = "agreementCheckBox";

  /** key<br />time */
  private static String TIME = "time";

  /** key<br />contactinfo */
  private static String CONTACT_INFO = "contactinfo";

  /** key<br />number */
  private static String NUMBER = "number";

  /** key<br />connectinfoList */
  private static String CONTACT_INFO_LIST = "connectinfoList";

  /** key<br />skey */
  private static String S_KEY = "skey";

  /** key<br />p */
  private static String P_VALUE = "p";

  /** key<br />content */
  private static String CONTENT = "content";

  /** key<br />alipayPublicKey */
  private static String ALIPAY_PUBLIC_KEY = "alipayPublicKey";

  /** key<br />tn */
  private static String TN = "tn";

  /** key<br />log */
  private static String LOG = "log";

  /** key<br />rememberPassword */
  private static String REMEMBER_PASSWORD = "rememberPassword";

  /** key<br />securityCodeBtn */
  private static String SECURITY_CODE_BTN = "securityCodeBtn";

  /** key<br />securityCodeEt */
  private static String SECURITY_CODE_ET = "securityCodeEt";

  /** key<br />lx_account_center_activity */
  private static String ACCOUNT_CENTER_ACTIVITY = "lx_account_center_activity";

  /** key<br />delete_01 */
  private static String DELETE_01 = "delete_01";

  /** key<br />delete_02 */
  private static String DELETE_02 = "delete_02";

  /** key<br />delete_03 */
  private static String DELETE_03 = "delete_03";

  /** key<br />delete_04 */
  private static String DELETE_04 = "delete_04";

  /** key<br />delete_05 */
  private static String DELETE_05 = "delete_05";

  /** key<br />card */
  private static String CARD = "card";

  /** key<br />cardType */
  private static String CARD_TYPE = "cardType";

  /** key<br />areaId */
  private static String AREA_ID = "areaId";

  /** key<br />areaName */
  private static String AREA_NAME = "areaName";

  /** key<br />roleId */
  private static String ROLE_ID = "roleId";

  /** key<br />callbackInfo */
  private static String CALLBACK_INFO = "callbackInfo";

  /** key<br />notifyUrl */
  private static String NOTIFY_URL = "notifyUrl";

  /** key<br />active */
  private static String ACTIVE = "active";

  /** key<br />lx_input_bg_p */
  private static String INPUT_BG_P = "lx_input_bg_p";

  /** key<br />lx_input_bg_n */
  private static String INPUT_BG_N = "lx_input_bg_n";

  /** key<br />password_rl */
  private static String PASSWORD_RL = "password_rl";

  /** key<br />password_ll */
  private static String PASSWORD_LL = "password_ll";

  /** key<br />phone_ll */
  private static String PHONE_LL = "phone_ll";

  /** key<br />securityCodeLl */
  private static String SECURITY_CODE_LL = "securityCodeLl";

  /** key<br />newPassword_ll */
  private static String NEW_PASSWORD_LL = "newPassword_ll";

  /** key<br />number_ll */
  private static String NUMBER_LL = "number_ll";

  /** key<br />fee_ll */
  private static String FEE_LL = "fee_ll";

  /** key<br />lx_login_user_activity */
  private static String LOGIN_USER_ACTIVITY = "lx_login_user_activity";

  /** key<br />name_01 */
  private static String NAME_01 = "name_01";

  /** key<br />name_02 */
  private static String NAME_02 = "name_02";

  /** key<br />name_03 */
  private static String NAME_03 = "name_03";

  /** key<br />name_04 */
  private static String NAME_04 = "name_04";

  /** key<br />name_05 */
  private static String NAME_05 = "name_05";

  /** key<br />anim */
  private static String ANIM = "anim";

  /** key<br />lx_zoom_in */
  private static String ZOOM_IN = "lx_zoom_in";

  /** key<br />lx_zoom_out */
  private static String ZOOM_OUT = "lx_zoom_out";

  /** key<br />lx_pay_center_activity */
  private static String PAY_CENTER_ACTIVITY = "lx_pay_center_activity";

  /** key<br />lx_pay_card_activity */
  private static String PAY_CARD_ACTIVITY = "lx_pay_card_activity";

  /** key<br />lx_pay_category_activity */
  private static String PAY_CATEGORY_ACTIVITY = "lx_pay_category_activity";

  /** key<br />lx_login_register_activity */
  private static String LOGIN_REGISTER_ACTIVITY = "lx_login_register_activity";

  /** key<br />lx_login_registersuccess_activity */
  private static String LOGIN_REGISTER_SUCCESS_ACTIVITY = "lx_login_registersuccess_activity";

  /** key<br />enterGame */
  private static String ENTER_GAME = "enterGame";

  /** key<br />lx_login_findpassword_activity */
  private static String LOGIN_FIND_PASSWORD_ACTIVITY = "lx_login_findpassword_activity";

  /** key<br />lx_login_newpassword_activity */
  private static String LOGIN_NEW_PASSWORD_ACTIVITY = "lx_login_newpassword_activity";

  /** key<br />lx_login_connection_activity */
  private static String LOGIN_CONNECTION_ACTIVITY = "lx_login_connection_activity";

  /** key<br />register */
  private static String REGIST = "register";

  /** key<br />lx_login_agreement_activity */
  private static String LOGIN_AGREEMENT_ACTIVITY = "lx_login_agreement_activity";

  /** key<br />findPassword */
  private static String FIND_PASSWORD = "findPassword";

  /** key<br />layout */
  private static String LAYOUT = "layout";

  /** key<br />lx_popup */
  private static String POPUP = "lx_popup";

  /** key<br />lx_account_bindphone */
  private static String LAYOUT_ACCOUNT_BINDPHONE = "lx_account_bindphone";

  /** key<br />lx_account_message */
  private static String LAYOUT_ACCOUNT_MESSAGE = "lx_account_message";

  /** key<br />lx_account_modifypassword */
  private static String LAYOUT_ACCOUNT_MODIFYPASSWORD = "lx_account_modifypassword";

  /** key<br />lx_account_category */
  private static String LAYOUT_ACCOUNT_CATEGORY = "lx_account_category";

  /** key<br />id */
  private static String ID = "id";

  /** key<br />lx_popup_window */
  private static String POPUP_WINDOW = "lx_popup_window";

  /** key<br />modifypassword */
  private static String MODIFY_PASSWORD = "modifypassword";

  /** key<br />bindphone */
  private static String BIND_PHONE = "bindphone";

  /** key<br />color */
  private static String COLOR = "color";

  /** key<br />back */
  private static String BACK = "back";

}
