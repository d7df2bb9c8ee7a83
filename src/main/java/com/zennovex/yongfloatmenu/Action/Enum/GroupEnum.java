package com.zennovex.yongfloatmenu.Action.Enum;

/**
 * The groups of the actions, by the prefix of their ActionEnum names.
 */
public enum GroupEnum {
    System, Tool, Note
}
