package com.zennovex.yongfloatmenu.Action.Enum;

/**
 * The actions that DoUtils.reslove runs. An action that reads a value carries the prompt for it.
 */
public enum ActionEnum {
    Tool_zfb_sao(GroupEnum.Tool, "支付宝扫一扫", null),
    Tool_zfb_shou(GroupEnum.Tool, "支付宝收款码", null),
    Tool_zfb_fu(GroupEnum.Tool, "支付宝付款码", null),
    Tool_zxing_reslove(GroupEnum.Tool, "二维码识别", null),
    Tool_urlscheme(GroupEnum.Tool, "打开URL Scheme", "请输入URL Scheme"),
    Tool_shortcut_full(GroupEnum.Tool, "全屏截图", null),
    Tool_shortcut_rect(GroupEnum.Tool, "区域截图", null),
    Tool_call(GroupEnum.Tool, "拨打电话", "请输入电话号码"),
    Tool_jd_list(GroupEnum.Tool, "京东订单", null),
    Tool_qq(GroupEnum.Tool, "QQ聊天", "请输入QQ号"),
    Tool_buy(GroupEnum.Tool, "京东拍照购", null),
    Tool_tb_buy(GroupEnum.Tool, "淘宝拍立淘", null),
    Tool_tb_list(GroupEnum.Tool, "淘宝订单", null),
    Tool_wx_cut_friend(GroupEnum.Tool, "截图分享微信", null),
    Tool_qq_cut_friend(GroupEnum.Tool, "截图分享QQ", null),
    Tool_wx_cut_love(GroupEnum.Tool, "截图微信收藏", null),
    Tool_wx_sao(GroupEnum.Tool, "微信扫一扫", null),
    Tool_web(GroupEnum.Tool, "打开网页", "请输入网址"),
    System_led_on(GroupEnum.System, "打开手电筒", null),
    System_led_off(GroupEnum.System, "关闭手电筒", null),
    System_screen_ligth(GroupEnum.System, "调节亮度", "请输入亮度百分比(0-100)"),
    System_goto_wifi(GroupEnum.System, "WiFi设置", null),
    System_goto_fly(GroupEnum.System, "飞行模式设置", null),
    System_set_volume(GroupEnum.System, "调节音量", "请输入音量百分比(0-100)"),
    System_goto_setting(GroupEnum.System, "系统设置", null),
    System_setting_queit(GroupEnum.System, "静音模式", null),
    System_setting_vibrate(GroupEnum.System, "震动模式", null),
    System_setting_standard(GroupEnum.System, "标准模式", null),
    Note_Input(GroupEnum.Note, "文字收藏", null),
    Note_URL(GroupEnum.Note, "链接收藏", null),
    Note_Camera(GroupEnum.Note, "拍照收藏", null),
    Note_IMG(GroupEnum.Note, "截图收藏", null),
    Note_ZXING(GroupEnum.Note, "二维码收藏", null);

    private final GroupEnum groupType;
    private final String actionName;
    private final String valueHint;

    ActionEnum(GroupEnum groupType, String actionName, String valueHint) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.valueHint = valueHint;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * The prompt for the value this action reads; null when it reads none.
     */
    public String getValueHint() {
        return valueHint;
    }
}
