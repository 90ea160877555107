/*
 * Lists ten problem kinds, each with a readable title and a tag that is the constant's name in
 * lowercase.
 */
package com.example.model

/**
 * Declaration order sets each constant's ordinal and the order of entries.
 */
enum class ProblemCategory(val displayTitle: String, val shortTag: String) {
    SLOW_COMPUTER("Slow computer", "slow_computer"),
    VIRUS_MALWARE("Virus/malware cleanup", "virus_malware"),
    WIFI_NETWORK("Wi-Fi/network problems", "wifi_network"),
    NEW_DEVICE_SETUP("New computer or device setup", "new_device_setup"),
    PRINTER_PROBLEMS("Printer problems", "printer_problems"),
    SMART_HOME_HELP("Smart home help", "smart_home_help"),
    WORDPRESS_SITE_WORK("WordPress site work (create / migrate / customize)", "wordpress_site_work"),
    BUSINESS_IT_ONGOING("Business IT support (ongoing)", "business_it_ongoing"),
    PC_BUILD_INQUIRY("PC build inquiry", "pc_build_inquiry"),
    SOMETHING_ELSE("Something else", "something_else")
}
