/*
 * Stores and reads typed key-value pairs in private SharedPreferences files, encrypting String
 * values with AES under a key from JNIUtil. getInstance must run first: its constructor keeps the
 * Application in a static field, and every file name is built from that application's package
 * name. Three groups of static put, get and clearKey methods target either the default file or a
 * file named by the caller. They all share one static mSPrefs handle and reopen the right file
 * before each use. Values are routed by the runtime class of the data or default, and only
 * Integer, Boolean, String, Float and Long are handled.
 */
package com.garrora.xes.app.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.ecryption.AES;

/**
 * SharedPreferences工具类
 */
public class PreferenceUtil {

    /**
     * Created lazily by getInstance with double-checked locking; volatile ensures other threads
     * see the fully constructed object before they skip the lock.
     */
    public static volatile PreferenceUtil instance = null;
    /**
     * Set by the constructor, which can run only once, so later getInstance calls with another
     * Application do not replace it. While it is null, the default-file put and get throw and
     * clearKey(String) does nothing.
     */
    private static Application mApplication = null;
    /**
     * Shared by every method and reassigned at the start of each one, because the default-file and
     * named-file methods point it at different files.
     */
    private static SharedPreferences mSPrefs;
    private static String DEFAULT_FILE = "default";

    private PreferenceUtil(Application application) {
        mApplication = application;
    }

    /**
     * Only the first call's application is kept. The returned object has no instance methods, so
     * calling this mainly sets up the static state that the other methods read.
     */
    public static PreferenceUtil getInstance(Application application) {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUtil(application);
                }
            }
        }
        return instance;
    }


    /**
     * Opens the default file, named after the package with dots turned into underscores: package
     * a.b.c gives file a_b_c. Throws when getInstance has not run.
     */
    private static void initFile() {
        if (mApplication == null) {
            throw new IllegalArgumentException("application不能为空，需要初始化，业务方不建议使用该方法调用");
        }
        mSPrefs = mApplication.getSharedPreferences(AppUtils.getPackageName(mApplication).replace(".", "_"), Context.MODE_PRIVATE);
    }

    /**
     * 使用默认存储文件，添加存储键值对
     *
     * @param key
     * @param data
     */
    public static synchronized void put(String key, Object data) {
        // The application check comes before the empty-key check, so an uninitialised call throws
        // even for an empty key.
        if (mApplication == null) {
            throw new IllegalArgumentException("application不能为空，需要初始化，业务方不建议使用该方法调用");
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        initFile();
        // For null data the type stays empty and matches no branch below, so a null value writes
        // nothing and leaves any old value in place; clearKey removes a key.
        String type = "";
        if (data != null) {
            // The simple class name of the boxed value picks the branch: put(k, 5) autoboxes to
            // Integer and reaches putInt, while a Double or any other class falls through every
            // branch and stores nothing.
            type = data.getClass().getSimpleName();
        }
        SharedPreferences.Editor editor = mSPrefs.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) data);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) data);
        } else if ("String".equals(type)) {
            // Strings are stored encrypted; get reverses this with AES.decrypt and the same key.
            editor.putString(key, AES.encrypt((String) data, JNIUtil.getAesKey()));
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) data);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) data);
        }
        // apply updates the in-memory map at once and writes to disk asynchronously, so a
        // following get already sees the value.
        editor.apply();
    }

    /**
     * 使用默认存储文件，读取存储key的值
     *
     * @param key
     * @param defValue
     * @return
     */
    public static synchronized Object get(String key, Object defValue) {
        if (mApplication == null) {
            throw new IllegalArgumentException("application不能为空，需要初始化，业务方不建议使用该方法调用");
        }
        // An empty key returns the empty string whatever the default's type, so typed wrappers
        // such as getInt would cast that String and throw ClassCastException.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        initFile();
        Object value = null;
        // defValue must be non-null because its class picks the branch: getInt passes 0, boxed to
        // Integer, so getInt is used; an unsupported class leaves value null.
        String type = defValue.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            value = mSPrefs.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            value = mSPrefs.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            // When the key is absent, getString returns the plain default, and that default also
            // goes through AES.decrypt.
            value = AES.decrypt(mSPrefs.getString(key, (String) defValue), JNIUtil.getAesKey());
        } else if ("Float".equals(type)) {
            value = mSPrefs.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            value = mSPrefs.getLong(key, (Long) defValue);
        }
        return value;
    }

    /**
     * 清空默认存储文件中，指定key对应的键值对
     *
     * @param key
     */
    public static synchronized void clearKey(String key) {
        // Unlike put and get, a missing application makes this return quietly instead of throwing.
        if (TextUtils.isEmpty(key) || mApplication == null) {
            return;
        }
        initFile();
        SharedPreferences.Editor editor = mSPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static String getStr(String key) {
        Object object = get(key, "");
        return object.toString();
    }

    /**
     * The Object result is cast back to the wrapper type that matches the default: 0, 0L, 0f,
     * false and true select the Integer, Long, Float and Boolean branches.
     */
    public static Integer getInt(String key) {
        return (Integer) get(key, 0);
    }

    public static Long getLong(String key) {
        return (Long) get(key, 0L);
    }

    public static boolean getBoolFalse(String key) {
        return (boolean) get(key, false);
    }

    public static boolean getBoolTrue(String key) {
        return (boolean) get(key, true);
    }

    public static float getFloat(String key) {
        return (float) get(key, 0f);
    }

    /**
     * 使用默认存储文件，添加存储键值对
     *
     * @param context
     * @param key
     * @param data
     */
    public static synchronized void put(Context context, String key, Object data) {
        // The context is only null-checked. initFile still opens the default file through the
        // stored Application, so these overloads use the same file as put(String, Object) and
        // still need getInstance first.
        if (context != null) {
            initFile();
            String type = "";
            if (data != null) {
                type = data.getClass().getSimpleName();
            }
            SharedPreferences.Editor editor = mSPrefs.edit();
            if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) data);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) data);
            } else if ("String".equals(type)) {
                editor.putString(key, AES.encrypt((String) data, JNIUtil.getAesKey()));
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) data);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) data);
            }
            editor.apply();
        }
    }

    /**
     * 使用默认存储文件，读取存储key的值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static synchronized Object get(Context context, String key, Object defValue) {
        // Stays null when context is null or when defValue's class is none of the five handled
        // types.
        Object value = null;
        if (context != null) {
            initFile();
            String type = defValue.getClass().getSimpleName();
            if ("Integer".equals(type)) {
                value = mSPrefs.getInt(key, (Integer) defValue);
            } else if ("Boolean".equals(type)) {
                value = mSPrefs.getBoolean(key, (Boolean) defValue);
            } else if ("String".equals(type)) {
                value = AES.decrypt(mSPrefs.getString(key, (String) defValue), JNIUtil.getAesKey());
            } else if ("Float".equals(type)) {
                value = mSPrefs.getFloat(key, (Float) defValue);
            } else if ("Long".equals(type)) {
                value = mSPrefs.getLong(key, (Long) defValue);
            }
        }
        return value;
    }

    /**
     * 清空默认存储文件中，指定key对应的键值对
     *
     * @param context
     * @param key
     */
    public static synchronized void clearKey(Context context, String key) {
        // Removes from the same default file as clearKey(String), again opened through the stored
        // Application.
        if (context != null) {
            initFile();
            SharedPreferences.Editor editor = mSPrefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * toString needs a non-null result, and get returns null when context is null.
     */
    public static String getStr(Context context, String key) {
        Object object = get(context, key, "");
        return object.toString();
    }

    public static Integer getInt(Context context, String key) {
        return (Integer) get(context, key, 0);
    }

    public static Long getLong(Context context, String key) {
        return (Long) get(context, key, 0L);
    }

    /**
     * With a null context get returns null, and unboxing that null for the boolean and float
     * wrappers throws NullPointerException.
     */
    public static boolean getBoolFalse(Context context, String key) {
        return (boolean) get(context, key, false);
    }

    public static boolean getBoolTrue(Context context, String key) {
        return (boolean) get(context, key, true);
    }

    public static float getFloat(Context context, String key) {
        return (float) get(context, key, 0f);
    }

    /**
     * 指定存储文件，添加存储键值对
     *
     * @param context
     * @param file
     * @param key
     * @param data
     */
    public static synchronized void put(Context context, String file, String key, Object data) {
        if (context != null) {
            // The named file is the package-based base name with file appended directly: base
            // a_b_c and file cache give a_b_ccache. The file is opened through context, but the
            // name still comes from the stored Application.
            mSPrefs = context.getSharedPreferences(AppUtils.getPackageName(mApplication).replace(".", "_") + file, Context.MODE_PRIVATE);
            String type = "";
            if (data != null) {
                type = data.getClass().getSimpleName();
            }
            SharedPreferences.Editor editor = mSPrefs.edit();
            if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) data);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) data);
            } else if ("String".equals(type)) {
                editor.putString(key, AES.encrypt((String) data, JNIUtil.getAesKey()));
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) data);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) data);
            }
            editor.apply();
        }
    }

    /**
     * 指定存储文件，读取存储key的值
     *
     * @param context
     * @param file
     * @param key
     * @param defValue
     * @return
     */
    public static synchronized Object get(Context context, String file, String key, Object defValue) {
        Object value = null;
        if (context != null) {
            // Uses the same naming rule as the named-file put, so a value written with one file
            // argument is found only by reads that pass the same argument.
            mSPrefs = context.getSharedPreferences(AppUtils.getPackageName(mApplication).replace(".", "_") + file, Context.MODE_PRIVATE);
            // defValue picks the branch as in the default-file get; the result is null for a null
            // context or an unsupported type.
            String type = defValue.getClass().getSimpleName();
            if ("Integer".equals(type)) {
                value = mSPrefs.getInt(key, (Integer) defValue);
            } else if ("Boolean".equals(type)) {
                value = mSPrefs.getBoolean(key, (Boolean) defValue);
            } else if ("String".equals(type)) {
                value = AES.decrypt(mSPrefs.getString(key, (String) defValue), JNIUtil.getAesKey());
            } else if ("Float".equals(type)) {
                value = mSPrefs.getFloat(key, (Float) defValue);
            } else if ("Long".equals(type)) {
                value = mSPrefs.getLong(key, (Long) defValue);
            }
        }
        return value;
    }

    /**
     * 指定存储文件中，清空指定key对应的键值对
     *
     * @param context
     * @param file
     * @param key
     */
    public static synchronized void clearKey(Context context, String file, String key) {
        if (context != null) {
            mSPrefs = context.getSharedPreferences(AppUtils.getPackageName(mApplication).replace(".", "_") + file, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSPrefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public static String getStr(Context context, String file, String key) {
        Object object = get(context, file, key, "");
        return object.toString();
    }

    public static Integer getInt(Context context, String file, String key) {
        return (Integer) get(context, file, key, 0);
    }

    public static Long getLong(Context context, String file, String key) {
        return (Long) get(context, file, key, 0L);
    }

    public static boolean getBoolFalse(Context context, String file, String key) {
        return (boolean) get(context, file, key, false);
    }

    public static boolean getBoolTrue(Context context, String file, String key) {
        return (boolean) get(context, file, key, true);
    }

    public static float getFloat(Context context, String file, String key) {
        return (float) get(context, file, key, 0f);
    }


    /**
     * 清空指定存储文件中的所有键值对
     *
     * @param context
     * @param fileName
     */
    public static synchronized void clearData(Context context, String fileName) {
        if (context != null) {
            // Removes every key from the named file. When fileName is empty, the base name plus an
            // empty suffix equals the default file's name, so the default file is cleared.
            mSPrefs = context.getSharedPreferences(AppUtils.getPackageName(mApplication).replace(".", "_") + fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSPrefs.edit();
            editor.clear();
            editor.apply();
        }
    }


}
