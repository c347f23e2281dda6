/*
 * Shared string and int constants, grouped in nested interfaces by use. They cover preference keys
 * for the saved user and settings, analytics event names for learning progress, UI taps and ad
 * lifecycle, ad unit ids, manufacturer names, back-button labels, bundle keys and values, remote
 * config keys, and a few timeouts and sentinels. Fields of an interface are implicitly public,
 * static and final, so these are compile-time constants that compiled callers inline, and callers
 * must be rebuilt after a change. The values, not the names, are what gets stored or sent, so
 * editing a value changes the key in use.
 */
package com.gardelor.kidslearning;

public interface Constants {
    /**
     * Keys under which the user's id, auth, profile details and login flag are stored; a changed
     * value makes lookups miss anything saved under the old key.
     */
    interface SavedUserKeys {
        String UUID = "key_user_uuid";
        String AUTH = "key_user_auth";
        String NAME = "key_user_name";
        String AGE = "key_user_age";
        String EMAIL = "key_user_email";
        String AVATAR = "key_user_avatar";
        String IS_LOGGED_IN = "key_user_isloggedin";
    }

    /**
     * Keys for the two sound toggles, one for playback in general and one for the background
     * score.
     */
    interface SavedSettingsKeys {
        String ALLOW_PLAYBACK = "key_allow_playback";
        String ALLOW_BACKGROUND_SCORE_PLAYBACK = "key_allow_bgm_playback";
    }

    /**
     * Event names for registration and login taps and results, followed by two camel-case keys for
     * the user's name and email.
     */
    interface FirebaseEventsKeys {
        String USER_REGISTERED = "user_registered";
        String BTN_REGISTER_TAPPED = "btn_register_tapped";
        String USER_LOGIN = "user_login";
        String BTN_LOGIN_TAPPED = "btn_login_tapped";
        String USER_NAME = "userName";
        String USER_EMAIL = "userEmail";

    }

    /**
     * Event-name strings split into three groups: learning progress, UI taps and sounds, and ad
     * lifecycle.
     */
    interface FirebaseEvents {
        /**
         * Each activity has a started name and a success name, and every activity except the
         * jigsaw also has a failure name.
         */
        interface ModulesProgression {
            //Alphabet Tracing
            String ALPHABET_TRACE_STARTED = "user_alphabet_trace_started";
            String ALPHABET_TRACE_SUCCESS = "user_alphabet_traced_successfully";
            String ALPHABET_TRACE_FAILED = "user_alphabet_traced_failed";

            //Number Tracing
            String NUMBER_TRACE_STARTED = "user_number_trace_started";
            String NUMBER_TRACE_SUCCESS = "user_number_traced_successfully";
            String NUMBER_TRACE_FAILED = "user_number_traced_failed";

            //Animal Matching
            String ANIMAL_MATCHING_STARTED = "user_animal_matching_started";
            String ANIMAL_MATCHING_SUCCESS = "user_animal_matching_success";
            String ANIMAL_MATCHING_FAILURE = "user_animal_matching_failure";

            //Jigsaw Puzzle

            String JIGSAW_PUZZLE_STARTED = "user_jigsaw_puzzle_started";
            String JIGSAW_PUZZLE_SUCCESS = "user_jigsaw_puzzle_success";

            //Color Quiz
            String COLOR_QUIZ_STARTED = "user_color_guess_started";
            /**
             * The color, number and shape quizzes follow one pattern: started, guessed
             * successfully and guessed failed.
             */
            String COLOR_GUESSED_SUCCESS = "user_color_guessed_successfully";
            String COLOR_GUESSED_FAILED = "user_color_guessed_failed";

            //Number Quiz
            String NUMBER_QUIZ_STARTED = "user_number_guess_started";
            String NUMBER_GUESSED_SUCCESS = "user_number_guessed_successfully";
            String NUMBER_GUESSED_FAILED = "user_number_guessed_failed";


            //Shape Quiz
            String SHAPE_QUIZ_STARTED = "user_shape_guess_started";
            String SHAPE_GUESSED_SUCCESS = "user_shape_guessed_successfully";
            String SHAPE_GUESSED_FAILED = "user_shape_guessed_failed";


        }

        /**
         * Events for home-screen buttons, module buttons, navigation home, and the next, previous
         * and sound actions inside each module.
         */
        interface UIProgression {
            //Home Buttons
            String AUDIO_OFF = "audio_button_tapped_off";
            String AUDIO_ON = "audio_button_tapped_on";
            String REMOVE_ADS = "remove_ads_button_tapped";
            String SETTINGS = "settings_button_tapped";
            String CONTINUE_WITH_ADS = "continue_with_ads_button_tapped";


            /**
             * One tapped event per home module button.
             */
            String ALPHABETS = "module_alphabets_tapped";
            String NUMBERS = "module_numbers_tapped";
            String COLORS = "module_colors_tapped";
            String SHAPES = "module_shapes_tapped";

            String ANIMALS = "module_animals_tapped";
            String FRUITS_AND_VEGETABLES = "module_fruits_and_vegetables_tapped";
            String MONTHS = "module_months_tapped";
            String DAYS = "module_days_tapped";
            String VEHICLES = "module_vehicles_tapped";

            String BODY_PARTS = "module_body_parts_tapped";
            String EMOTIONS = "module_emotions_tapped";
            String POEMS = "module_poems_tapped";



            //Jigsaw Buttons
            String JIGSAW_BTN_NEXT = "jigsaw_next_button_tapped";
            String JIGSAW_BTN_PREVIOUS = "jigsaw_previous_button_tapped";
            String JIGSAW_BTN_RESET = "jigsaw_reset_button_tapped";


            //Navigation Buttons
            String HOME_FROM_ALPHABETS = "home_from_alphabets_module_tapped";
            /**
             * Each returns-home event names the screen it was tapped from.
             */
            String HOME_FROM_NUMBERS = "home_from_numbers_module_tapped";
            String HOME_FROM_COLORS = "home_from_colors_module_tapped";
            String HOME_FROM_SHAPES = "home_from_shapes_module_tapped";
            String HOME_FROM_SETTINGS = "home_from_settings_tapped";


            //Alphabet Strip
            String ALPHABET_BTN_NEXT = "alphabet_next_button_tapped";
            String ALPHABET_BTN_PREVIOUS = "alphabet_previous_button_tapped";
            /**
             * The top-bar tap is kept apart from the next and previous buttons above it.
             */
            String ALPHABET_STRIP_EVENT = "alphabet_top_bar_button_tapped";

            //Number Strip
            String NUMBER_BTN_NEXT = "number_next_button_tapped";
            String NUMBER_BTN_PREVIOUS = "number_previous_button_tapped";
            String NUMBER_STRIP_EVENT = "number_top_bar_button_tapped";


            //Alphabets Individual Slide Play Sound
            String ALPHABET_LEARN_SOUND = "sound_alphabet_learn_played";
            String ALPHABET_SOUND = "sound_alphabet_played";


            //Alphabets Individual Slide Buttons

            String ALPHABET_LEARN_BTN_PREVIOUS = "alphabet_learn_previous_button_tapped";
            /**
             * Learn-slide buttons have names distinct from the strip buttons, so the two kinds of
             * tap stay apart.
             */
            String ALPHABET_LEARN_BTN_NEXT = "alphabet_learn_next_button_tapped";


            //Number Individual Slide Buttons

            String NUMBER_LEARN_BTN_PREVIOUS = "number_learn_previous_button_tapped";
            String NUMBER_LEARN_BTN_NEXT = "number_learn_next_button_tapped";


            //Number Individual Slide Play Sound

            String NUMBER_LEARN_SOUND = "sound_number_learn_played";
            String NUMBER_TRACE_SOUND = "sound_number_trace_played";

            //Number Trace Buttons

            String NUMBER_TRACE_BTN_NEXT = "number_trace_next_button_tapped";
            String NUMBER_TRACE_BTN_PREVIOUS = "number_trace_previous_button_tapped";

            //Number Guess Play Sound

            String NUMBER_SOUND = "sound_number_played";

            //Animal Module Play Sound

            String ANIMAL_BTN_NEXT = "animal_next_button_tapped";
            String ANIMAL_BTN_PREVIOUS = "animal_previous_button_tapped";
            /**
             * From here on each module has the same set of next, previous and sound event names.
             */
            String ANIMAL_SOUND = "sound_animal_played";

            //Color Module Play Sound

            String COLOR_BTN_NEXT = "color_next_button_tapped";
            String COLOR_BTN_PREVIOUS = "color_previous_button_tapped";
            String COLOR_SOUND = "sound_color_played";


            //Fruits & Vegetables Module Play Sound

            String FRUIT_VEG_BTN_NEXT = "fruit_vegetable_next_button_tapped";
            String FRUIT_VEG_BTN_PREVIOUS = "fruit_vegetable_previous_button_tapped";

            String FRUIT_VEG_SOUND = "sound_fruit_vegetable_played";


            //Months Module Play Sound

            String MONTHS_LEARN_BTN_NEXT = "months_next_button_tapped";
            String MONTHS_LEARN_BTN_PREVIOUS = "months_previous_button_tapped";

            String MONTHS_LEARN_SOUND = "sound_months_played";


            //Shape Module Play Sound

            String SHAPE_BTN_NEXT = "shape_next_button_tapped";
            String SHAPE_BTN_PREVIOUS = "shape_previous_button_tapped";

            String SHAPE_SOUND = "sound_shape_played";


            //Days Module Play Sound

            String DAYS_LEARN_BTN_NEXT = "days_next_button_tapped";
            String DAYS_LEARN_BTN_PREVIOUS = "days_previous_button_tapped";

            String DAYS_LEARN_SOUND = "sound_days_payed";

            //Vehicle Module Play Sound

            String VEHICLE_BTN_NEXT = "vehicle_next_button_tapped";
            String VEHICLE_BTN_PREVIOUS = "vehicle_previous_button_tapped";

            String VEHICLE_SOUND = "sound_vehicle_played";


            //Body Parts Module Play Sound

            String BODY_PARTS_LEARN_BTN_NEXT = "body_parts_next_button_tapped";
            String BODY_PARTS_LEARN_BTN_PREVIOUS = "body_parts_previous_button_tapped";

            String BODY_PARTS_LEARN_SOUND = "sound_body_parts_played";


            //Emotions Module Play Sound

            String EMOTIONS_LEARN_BTN_NEXT = "emotions_learn_next_button_tapped";
            String EMOTIONS_LEARN_BTN_PREVIOUS = "emotions_learn_previous_button_tapped";

            String EMOTIONS_LEARN_SOUND = "sound_emotion_played";


        }


        /**
         * Ad lifecycle events: request, load and display steps for banner and interstitial ads,
         * and load, show and load-failure outcomes for Unity ads.
         */
        interface AdMobProgression {
            String BANNER_AD_REQUESTED = "banner_admob_requested";
            String BANNER_AD_LOADED = "banner_admob_loaded";
            String BANNER_AD_OPENED = "banner_admob_opened";

            String INTERSTITIAL_AD_REQUESTED = "interstitial_admob_requested";
            String INTERSTITIAL_AD_LOADED = "interstitial_admob_loaded";
            String INTERSTITIAL_AD_IMPRESSION = "interstitial_admob_impression";
            String INTERSTITIAL_AD_OPENED = "interstitial_admob_opened";
            String INTERSTITIAL_AD_FAILED_TO_OPEN = "interstitial_admob_failed_to_open";
            String INTERSTITIAL_AD_CLOSED = "interstitial_admob_closed";
            /**
             * A failed load and a loaded ad that failed to open produce different names, so the
             * two outcomes stay distinct.
             */
            String INTERSTITIAL_AD_FAILED_TO_LOAD = "interstitial_admob_failed_to_load";

            String UNITY_AD_LOADED = "unity_loaded";
            String UNITY_AD_SHOWED = "unity_showed";
            String UNITY_AD_FAILED_TO_LOAD = "unity_failed_to_load";
        }
    }

    /**
     * Interstitial and banner unit ids, each paired with a separate test id.
     */
    interface GoogleAdIds {
        String AD_1 = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        String AD_TEST = "ca-app-pub-3940256099942544/1033173712";
        String BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        String BANNER_AD_TEST = "ca-app-pub-3940256099942544/6300978111";
    }

    interface Yahoo {
        /**
         * API key string for Flurry analytics.
         */
        String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    }

    /**
     * Manufacturer names in mixed casing; a case-sensitive equals matches only a value with
     * exactly this casing.
     */
    interface DeviceManufacturer {
        String Samsung = "samsung";
        String Huawei = "HUAWEI";
        String Xiaomi = "Xiaomi";
    }

    /**
     * Fixed English back-button labels; because they are hard-coded rather than string resources,
     * they do not change with the device locale.
     */
    interface BackButtonTexts {
        String HOME = "Home";

        String ANIMALS = "Animals";
        String VEGETABLES_AND_FRUITS = "Vegetables & Fruits";
        String BODY_PARTS = "Body Parts";
        String VEHICLES = "Vehicles";

        String ALPHABETS = "Alphabets";
        String NUMBERS = "Numbers";
        String SHAPES = "Shapes";
        String COLORS = "Colors";
    }

    /**
     * Bundle extra keys for the navigation type and for the module a jigsaw screen was opened
     * from.
     */
    interface BundleKeys {
        String NAVIGATION_TYPE = "nav_type";
        String JIGSAW_PARENT_MODULE = "jigsaw_parent";
    }

    /**
     * Values that go with those keys to tell the vegetables path from the fruits path.
     */
    interface BundleKeyValues {
        String VEGETABLES = "vegetables";
        String FRUITS = "fruits";

    }

    /**
     * Remote config parameter names, matched exactly: four for showing an ad after an event, one
     * master ad switch, and two for a forced update and whether it can be cancelled.
     */
    interface RemoteConfigKeys {
        String SHOW_AD_AFTER_SUCCESS = "showAdAfterSuccess";
        String SHOW_AD_AFTER_FAILURE = "showAdAfterFailure";
        String SHOW_AD_AFTER_JIGSAW = "showAdAfterJigsaw";
        String SHOW_AD_AFTER_SOUND = "showAdAfterSound";
        String SHOULD_SHOW_ADS = "shouldShowAds";
        String SHOULD_SHOW_FORCE_UPDATE = "shouldShowForceUpdate";
        String IS_FORCE_UPDATE_CANCELLABLE = "isForceUpdateCancelable";
    }

    /**
     * Request code for the storage permission, used to match the permission result to this
     * request.
     */
    int REQ_CODE_WRITE_EXTERNAL_STORAGE = 224;
    /**
     * Timeout values for the splash screen, playback and the ad wall.
     */
    int SPLASH_TIME_OUT = 2500;
    int PLAYBACK_TIME_OUT = 2200;
    /**
     * -1 is a no-selection marker that lies below every zero-based index, so it cannot collide
     * with a real position.
     */
    int VOID_INDEX = -1;
    int VOID_NAV_ID = -1;
    int AD_WALL_TIME_OUT = 3500;

    /**
     * Contact address for help requests.
     */
    String HelpCentreEmail = "helpdesk@mail.example";

}
