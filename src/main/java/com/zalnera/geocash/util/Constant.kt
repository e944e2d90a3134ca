/*
 * Gathers app-wide constants: argument keys and request codes, remote document and field names,
 * style and mode names, timings, links, and two placeholder chart lists. Everything here is a
 * compile-time constant except the two placeholder lists. Those are built when the file's
 * top-level values are first initialized, and PLACEHOLDER_EMPTY_LIST is derived from
 * PLACEHOLDER_CHART_VIEW. For the string constants, the value is what gets compared or stored, not
 * the constant's name. Changing a value therefore changes the key that every user of that constant
 * matches against.
 */
package com.zalnera.geocash.util

import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.ui.widget.graph.HistoryChartPoint
import com.zalnera.geocash.ui.widget.verticalchart.BarData

//Splash Animation Duration
const val SPLASH_DURATION = 1000L
/**
 * Derived from SPLASH_DURATION, so it is 1000 × 4 = 4000 and follows any change to the base value.
 */
const val SPLASH_ANIMATION_DURATION = SPLASH_DURATION * 4

const val MAX_TIME_TRANSACTION_PENDING: Long = 12

//Amount values

const val ONE_GEO = "1000000000000000000"
/**
 * ONE_GEO is 10^18 and THUNDER_GEO is 10^21, a thousand times larger. The second exceeds
 * Long.MAX_VALUE (about 9.22 × 10^18), so these are kept as decimal strings and must be parsed
 * into an arbitrary-precision type such as BigInteger rather than with toLong.
 */
const val THUNDER_GEO = "1000000000000000000000"

//Validations
const val ENCRYPTION_KEY_MIN_LENGTH = 8

const val AMOUNT_IN_WITH_FEE_ARG = "amountInWithFeeArg"
/**
 * Another decimal string far beyond Long range; calling toLong on it would throw
 * NumberFormatException, so it needs BigInteger or a similar type.
 */
const val APPROVE_AMOUNT = "115792089237316195423570985008687907853269984665640564039457584007913129639935"
/**
 * The integer request codes across this file (1, 2, 4, 5, 6, 11, 13, 14 and 16 to 20) are all
 * different, so a result or permission handler can tell them apart by value; a new code should
 * avoid these.
 */
const val APPROVE_ALLOWANCE_REQUEST_CODE = 19
/**
 * Keys like this are matched by their string value, not by the constant's name. MNEMONIC_ARG, for
 * example, stores under "mnemonicId", so the code that writes an argument and the code that reads
 * it must use the same constant.
 */
const val GEO_AMOUNT_ARG = "geoAmountArg"
const val GEO_AMOUNT_POPUP_ARG = "geoAmountPopupArgParcel"
const val BUFFER_SIZE_ARG = "bufferSizeArg"
const val CALCULATOR_REQUEST_CODE = 11
const val ENCRYPT_PASSWORD_ARG = "encryptPassword"
const val DECRYPT_PASSWORD = "decryptPasswordArg"
const val PRIVATE_KEY_ARG = "privateKeyArg"
const val STATUS_ARG = "statusArg"
const val TOKEN_TYPE_ARG = "tokenTypeArg"
const val WALLET_ADDRESS_ARG = "walletAddress"
const val WALLET_PASSWORD_ARG = "walletPasswordArg"
const val MNEMONIC_ARG = "mnemonicId"
const val SWAP_DIRECTION_ARG = "swapDirectionArg"
const val SWAP_TOKENS_REQUEST_CODE = 18
const val CLAIM_REWARDS_REQUEST_CODE = 16
const val ADD_DELETE_MAIN_WALLET_REQUEST_CODE = 17
const val ADD_LOAD_ACTION = "addLoadAction"
const val RANKING_TYPE_ARG = "rankingTypeArg"
const val NEW_LOAD_FLOW_ARG = "newLoadFlowArg"
const val GEOCASH_COPY_ADDRESS_ARG = "geocashCopyAddressArg"
const val REQUEST_CODE_ADD_ALIAS = 14
const val REQUEST_CODE_CAMERA_PERMISSION = 4
const val REQUEST_CODE_CREATE_LOAD_WALLET = 2
const val REQUEST_CODE_FILEREAD = 5
const val REQUEST_CODE_FINE_LOCATION = 1
const val REQUEST_CODE_QR_ADDRESS = 6
const val PENDING_BURN_HASH = "pendingBurnHashArg"
const val TRANSACTION_ARG = "transactionArg"
const val ALIAS_ARG = "aliasArg"
const val PRIVATE_NETWORK_ARG = "privateNetworkArg"
const val TRANSACTION_DETAIL_REQUEST_CODE = 13
const val EXCHANGE_GEO_REQUEST_CODE = 20
const val CLAIM_SIGNATURE_1 = "claimSignature1"
const val CLAIM_SIGNATURE_2 = "claimSignature2"
const val FIRST_STEP_FROM_HOME_ARG = "firstStepFromHomeArg"

const val SURVEY_ID_ARG = "surveyIdArg"

const val DATA_REMOTE_FETCHED = "dataRemoteFetched"
const val DATA_DDBB_FETCHED = "dataDDBBFetched"

const val NAME_WALLET_ARG = "nameWallet"

const val PROTOCOL_VERSION = "2"
/**
 * Both end with the id query parameter, so the package name is appended directly with no
 * separator. The first uses the market scheme that Android hands to an app store; the second is
 * the web form.
 */
const val MARKET_URI = "market://details?id="
const val PLAT_STORE_URI = "https://play.google.com/store/apps/details?id="
/**
 * Version string of the JSON-RPC protocol, kept as the text "2.0" rather than a number.
 */
const val JSON_RPC = "2.0"
const val QR_SIZE = 100
const val ICON_TAG = "icon"
const val TEXT_TAG = "text"
const val SIGN_SWAP_VALUE = "signSwapValue"
const val RECENT_ADDED_WALLET_ARG ="recentAddedWalletArg"
const val JUMP_TO_ALIAS_ARG = "jumpToAliasArg"
const val EDIT_ALIAS_ARG = "editAliasArg"
const val MAINTENANCE_MODE_ARG = "maintenanceModeArg"
const val MAINTENANCE_CALLED_ARG = "maintenanceCalledArg"
const val RESULT_MAP_VALUES = "result"
const val MAINTENANCE_STATUS_MSG_ARG = "maintenanceStatusMsgArg"
const val NO_CONNECTION_MODE = "noConnectionArg"
const val CREATE_FROM_HOME_PROFILE_ALIAS_ARG = "createFromHomeAliasArg"

/**
 * Plain prefixes of two and nine characters respectively, which is the length to drop when
 * removing them from the start of a string.
 */
const val APPEND_0X_ADDRESS = "0x"
const val ETHEREUM_METAMASK_PREFIX = "ethereum:"

/**
 * Seven bars with empty titles and fixed heights between 20 and 90. This list must stay declared
 * above PLACEHOLDER_EMPTY_LIST, which maps over it while the file's top-level values initialize in
 * order.
 */
val PLACEHOLDER_CHART_VIEW = listOf(
        BarData("", 44f, ""),
        BarData("", 90f, ""),
        BarData("", 40f, ""),
        BarData("", 20f, ""),
        BarData("", 71f, ""),
        BarData("", 30f, ""),
        BarData("", 53f, ""))

/**
 * The same seven bars as points, for the empty history chart.
 */
val PLACEHOLDER_EMPTY_LIST = PLACEHOLDER_CHART_VIEW.map { HistoryChartPoint(it.barValue, GeoAmountSymbol(), it.barTitle) }

const val BNB_SYMBOL = "BNB"
const val GEO_SYMBOL = "GEO"

const val MAX_REQUEST_PENDING_CLAIM = 2
const val MAX_REQUEST_PENDING_BURN = 5
/**
 * 60000 is one minute if read as milliseconds.
 */
const val SEND_GEO_TIMEOUT = 60000L
/**
 * The first delay exceeds REST_BURN_CLAIM_DELAY by 6000. If both are milliseconds, one first wait
 * plus two later ones totals 16 + 10 + 10 = 36 seconds.
 */
const val FIRST_BURN_CLAIM_DELAY = 16000L
const val REST_BURN_CLAIM_DELAY = 10000L

const val FAST_TX_TYPE = "FAST_TX"
const val TRADER_TX_TYPE = "TRADER_TX"
const val STANDAR_TX_TYPE = "STANDAR_TX"

//ESTIMATED GAS
const val ETH_ESTIMATED_GAS = "eth_estimateGas"
/**
 * A Double multiplier: applied to an estimate of 40000 it would give 70000, and an integer
 * estimate has to be converted before multiplying.
 */
const val ESTIMATED_GAS_FACTOR = 1.75

/**
 * Page size 40 with pages counted from 1; if offsets are computed as (page − 1) × 40, page 3
 * covers items 81 to 120.
 */
const val DEFAULT_OFFSET_PAGINATION = 40
const val PAGINATION_PAGE_START = 1

const val TIERS = "tiers"
const val DLT_DOCUMENT = "dlt"
const val MOBILE_ASSET = "mobile_asset"
const val GAMIFICATION_DOC = "gamification"


//Firestore Geocash fields
const val PRIVATE_GEO_NETWORK = "GEO_STARS"
const val PUBLIC_GEO_NETWORK = "GEO_MAINNET"
const val BINANCE_NODE_URL = "binance_node_url"
const val STARS_NODE_URL = "stars_node_url"

/**
 * Each value must match the stored field name character for character; a lookup with a differing
 * string finds no such field.
 */
const val FEE_ROUTER_CONTRACT_ADDRESS = "fee_router_contract_address"
const val PARTNER_CLAIM_CONTRACT_ADDRESS = "partner_claim_contract_address"
const val TOKEN_STARS_CONTRACT_ADDRESS = "token_stars_contract_address"
const val BNB_CONTRACT_ADDRESS = "bnb_contract_address"
const val BINANCE_CONTRACT_ADDRESS = "binance_contract_address"
const val MIN_MANDATORY_VERSION_FIELD = "android_min_version_mandatory"
const val MIN_RECOMMENDED_VERSION_FIELD = "android_min_version_recommended"
const val STATUS_MSG_KEY = "status_msg"
const val VALUE_STATUS_KEY = "value"
const val SWAP_TUTORIAL_URL_FIELD = "swap_tutorial_url"
const val SLIPPAGE_FIELD = "slippage"

const val GAS_PRICE_INCREMENT_FIELD = "gas_price_increase"
const val FEE_MAX_BALANCE_MARGIN_FIELD = "fee_max_balance_margin"

/**
 * Style names in lower snake case; each outlined variant is its base name followed by "_outlined".
 */
const val PINK_STYLE= "pink"
const val GREY_STYLE= "grey"
const val WHITE_STYLE= "white"
const val BLUE_STYLE= "blue"
const val DARK_STYLE= "dark"
const val DARK_GREY_STYLE= "dark_grey"
const val PINK_OUTLINED_STYLE= "pink_outlined"
const val GREY_OUTLINED_STYLE= "grey_outlined"
const val WHITE_OUTLINED_STYLE= "white_outlined"
const val BLUE_OUTLINED_STYLE= "blue_outlined"
const val DARK_OUTLINED_STYLE= "dark_outlined"

const val DELETE_KEY = "delete"

const val POPUP_FRAGMENT_STYLE_ARG= "styleArg"

const val HOME_ROUNDED_TOP_CORNER = 32
const val LIGHT_MAINTENANCE_MODE = "LIGHT_MAINTENANCE"
const val FULL_MAINTENANCE_MODE = "FULL_MAINTENANCE"
const val OFFLINE_MODE = "OFFLINE_MODE"

/**
 * Concatenates to "FULL_MAINTENANCELOCKED", which differs from FULL_MAINTENANCE_MODE but starts
 * with it. An equality check tells the two apart, while a startsWith check on the full-maintenance
 * value would match both.
 */
const val LOCKED_BOT_MAINTENANCE  = "FULL_MAINTENANCE"+"LOCKED"
const val OK_MODE = "OK"
const val LINKEDIN_URL = "https://www.linkedin.com/company/exampledataco/"
const val MEDIUM_URL = "https://medium.com/@exampledataco"
const val TELEGRAM_URL = "https://t.me/ExampleDataCoGroup"
const val TELEGRAM_CHANNEL_URL = "https://t.me/s/ExampleDataCo"
const val TWITTER_URL = "https://twitter.com/ExampleDataCo"
const val FACEBOOK_URL = "https://www.facebook.com/ExampleDataCo/"
const val VIMEO_URL = "https://vimeo.com/exampledataco"
const val PRIVACY_URL = "https://www.exampledataco.example/en/wallet/privacy-policy/"
const val TERMS_URL = "https://www.exampledataco.example/en/wallet/terms-and-conditions/"
const val FAQS = "https://www.exampledataco.example/en/wallet/faq/"
const val WEB_URL = "https://www.exampledataco.example/en/"

/**
 * WRONG_PRIVATE_KEY_SIZE is 62, two less than PRIVATE_KEY_SIZE.
 */
const val PRIVATE_KEY_SIZE = 64
const val WRONG_PRIVATE_KEY_SIZE = 62

const val POSITION_UMBRAL_RANKING = 1000000
const val MAX_WALLETS_VALUE = 10
const val INVITATIONS_RANKING_TYPE = "INVITATION"
const val MINING_RANKING_TYPE = "MINNING"
/**
 * The default and the bike asset share the value "bike", so both pick the same asset.
 */
const val TIER_DEFAULT_ASSET_VALUE = "bike"
const val TIER_BIKE_ASSET_VALUE = "bike"
const val TIER_CAR_ASSET_VALUE = "car"
const val TIER_ROCKET_ASSET_VALUE = "rocket"
const val TIER_KEY_FIELD = "tier_key"
/**
 * The number in each constant's name differs from its value: TIER1 is "tier10", TIER2 "tier20" and
 * TIER3 "tier30".
 */
const val TIER1 = "tier10"
const val TIER2 = "tier20"
const val TIER3 = "tier30"
const val REFEREE_ADDRESS_FIELD = "referee_address"
const val REFERRAL_ADDRESS_FIELD = "referral_address"
const val REWARD_ADDRESS_FIELD = "reward_address"
const val SURVEY_ADDRESS_FIELD = "survey_address"
const val REWARD_STEPS = "rewards_steps"
const val STATUS_FIELD = "status"
const val TIER_LOW_LEVEL = "low_level"
const val TIER_HIGH_LEVEL = "high_level"
const val TIER_STEP_FIELD = "step"

/**
 * Equals the seven bars in PLACEHOLDER_CHART_VIEW.
 */
const val CHART_LIMIT_EMPTY_LOW = 7

const val CLAIM_GEO_MINIMUM_BALANCE = "claim_geo_minimum_balance"
const val CLAIM_GEO_MINIMUM_BALANCE_BNB = "claim_geo_minimum_balance_bnb"

//Remember to keep the alphabet order
const val ALIAS_CHAR_RESCTRICTION_GEOFIELD = "0123456789abcdefghijklmn"+"\u00f1"+"nopqrstuvwxyzABCDEFGHIJKLMN"+"\u00d1"+"NOPQRSTUVWXYZ"

//HAPTIC FEEDBACK
const val HAPTIC_SUCCESS_DURATION = 50
const val HAPTIC_ERROR_DURATION = 300

const val DUMMY_PRIVATE_KEY = "0000000000000000000000000000000000000000000000000000000000000000"
/**
 * Same value as COMPOSITE_EXT_FAUTH, so comparisons against either constant match the same text.
 */
const val FAUTH_FLAVOR = "fauth"
const val GEOSCAN_PARTNER = "geoscan"
const val GEOSCAN_CLAIM = "claim"
const val DEBOUNCE_EDITTEXT_TIME = 300

const val ANDROID = "Android"

const val NOT_VALID_FORMAT = "Not valid format"

const val MOBILE_MIN_VERSION_DOC = "mobile_min_version"
const val CONFIG_FIRESTORE_COLLECTION = "config"

const val DOT_KEY = "."

const val THIRD_PARTNER_ACTION = "third_partner_action"

const val GEO_DB_CLIPBOARD_TAG = "geoDB"

/**
 * Same text as the package these utility files are declared in.
 */
const val PROD_PACKAGE_NAME = "com.zalnera.geocash"

//Composite char
const val COMPOSITE_ONE = "com"
/**
 * Each segment holds no dots; DOT_KEY provides the "." separator if they are joined.
 */
const val COMPOSITE_TWO = "geodb"
const val COMPOSITE_THREE = "geocash"
const val COMPOSITE_EXT_FAUTH = "fauth"

/**
 * Stored without a leading dot; getCompleteJsonFileNameWihExtension adds it, turning "wallet" into
 * "wallet.json".
 */
const val FILE_JSON_EXTENSION = "json"
