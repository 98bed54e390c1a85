/*
 * Keeps one key-value store in two copies: the app's private SharedPreferences and a PrefsFile in
 * a folder on external storage. The constructor decides which copy wins, copies it in full over
 * the other, and may stamp both with a "t2" time. Without preferLocal, the copy with the larger
 * "t" wins; with it, the copy with the smaller non-zero "t2" wins. After that, putString and
 * remove stage the same change in both editors, commit writes them, and getString reads the local
 * copy first. Editors are created lazily and kept for later calls, so staged edits reach storage
 * only when commit runs, which sync can also trigger.
 */
package com.ta.utdid2.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.common.util.StringUtils;
import com.videogo.privacy.PrivacyMethod;

import java.io.File;
import java.util.Map;

public class DualPreferences {
    public String prefName = "";
	public String dirName = "";
	public boolean shared = false;
	
	/**
	 * Both flags are set once in the constructor from the storage state; prepareEditors then
	 * creates an external editor only if isWritable is true.
	 */
	public boolean isReadable = false;
	public boolean isWritable = false;
	
	public SharedPreferences localPrefs = null;
	public PrefsFile externalPrefs = null;
	
	public SharedPreferences.Editor localEditor = null;
	public PrefsFile.PrefsEditor externalEditor = null;
	
	public Context mContext = null;
	public PrefsDirectory externalDir = null;

	/**
	 * This flag switches both the merge rule in the constructor and whether commit stamps "t".
	 */
	public boolean preferLocal = false;
	
	public DualPreferences(Context context, String dir, String pref, boolean shared, boolean preferLocal) {
		this.shared = shared;
		this.preferLocal = preferLocal;
		
		prefName = pref;
		dirName = dir;
		mContext = context;
		
		long localT = 0;
		
		if(context != null) {
			localPrefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
			// "t" is the time of the last commit; localT stays 0 when the key is absent or context
			// is null.
			localT = localPrefs.getLong("t", 0);
		}
		
		String state = null;
		try {
			state = Environment.getExternalStorageState();
        }catch(Exception e){
        	e.printStackTrace();
        }
        if (StringUtils.isEmpty(state)) {   // 获取状态失败
            isReadable = isWritable = false;
        }else if (state.equals(Environment.MEDIA_MOUNTED)) {
            // We can read and write the media
            isReadable = isWritable = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            // We can only read the media
        	isReadable = true;
        	isWritable = false;
        } else {
            // Something else is wrong. it may be one of many other states, but all we need
            //  to know is we can neither read nor write
        	isReadable = isWritable = false;
        }
        
        long externalT = 0;
        
        // The external copy is opened only when the media is at least readable, a context exists
        // and a folder name was given; otherwise externalPrefs stays null and only the local store
        // is used.
        if((isReadable || isWritable) && context != null && !StringUtils.isEmpty(dir)) {
			
			externalDir = openExternalDir(dir);
			
			if(externalDir != null) {
				try {
					externalPrefs = externalDir.getPrefsFile(pref, 0);
					externalT = externalPrefs.getLong("t", 0);

                    if(!preferLocal) {
                        // The newer "t" wins: with localT 5000 and externalT 3000, the local store
                        // is copied over the file and the file object is fetched again from
                        // externalDir.
                        if(localT > externalT) {
                            copyPrefsToFile(localPrefs, externalPrefs);
                            externalPrefs = externalDir.getPrefsFile(pref, 0);
                        }else if(localT < externalT) {
                            copyFileToPrefs(externalPrefs, localPrefs);
                            localPrefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
                        }else if(localT == externalT) {
                            // On a tie, including both values being 0, the local store is also
                            // copied over the file.
                            copyPrefsToFile(localPrefs, externalPrefs);
                            externalPrefs = externalDir.getPrefsFile(pref, 0);
                        }
                    }else {
                        //优选本地数据
                        long localT2 = localPrefs.getLong("t2", 0);
                        // from here on the "t2" values are compared below
                        localT = localT2;
                        long externalT2 = externalPrefs.getLong("t2", 0);
                        externalT = externalT2;

                        // In this branch the earlier "t2" wins, and 0 means that copy has no
                        // stamp. Local 1000 against external 2000 copies local to the file; local
                        // 0 against external 2000 copies the file to local; when both are 0, the
                        // last branch copies local.
                        if(localT2 < externalT2 && localT2 > 0) {
                            //本地较早
                            copyPrefsToFile(localPrefs, externalPrefs);
                            externalPrefs = externalDir.getPrefsFile(pref, 0);
                        }else if(localT2 > externalT2 && externalT2 > 0) {
                            //sd卡较早
                            copyFileToPrefs(externalPrefs, localPrefs);
                            localPrefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
                        }else if(localT2 == 0 && externalT2 > 0) {
                            //本地没数据
                            copyFileToPrefs(externalPrefs, localPrefs);
                            localPrefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
                        }else if(externalT2 == 0 && localT2 > 0) {
                            //sd卡卡没数据
                            copyPrefsToFile(localPrefs, externalPrefs);
                            externalPrefs = externalDir.getPrefsFile(pref, 0);
                        }else if(localT2 == externalT2) {
                            copyPrefsToFile(localPrefs, externalPrefs);
                            externalPrefs = externalDir.getPrefsFile(pref, 0);
                        }
                    }
				}catch(Exception e) {
				}
			}
		}
		// localT and externalT still hold the values read before any copy (the "t2" values when
		// preferLocal is set). So a stamp is written when the two copies disagreed or neither had
		// one; for example, without preferLocal, 5000 against 3000 stamps both with the current
		// time.
		if(localT != externalT || (localT == 0 && externalT == 0)) {
            long t = System.currentTimeMillis();
		    // With preferLocal, an existing "t2" is kept, so the earlier stamp copied above
		    // survives; a new stamp is written only when both values were 0.
		    if (!preferLocal || (preferLocal && localT == 0 && externalT == 0)) {
                if(localPrefs != null){
                    SharedPreferences.Editor t2Editor = localPrefs.edit();
                    t2Editor.putLong("t2", t);
                    t2Editor.commit();
                }
                // An exception while stamping the external copy is ignored, so the local stamp can
                // exist without the external one.
                try{
                    if(externalPrefs != null){
                        PrefsFile.PrefsEditor sdEditor2 = externalPrefs.edit();
                        sdEditor2.putLong("t2", t);
                        sdEditor2.commit();
                    }
                }catch(Exception e){

                }
            }
		}
    }
	
	/**
	 * Also stores the opened directory in externalDir, which commit later uses to fetch the file
	 * again; returns null when getExternalDir finds no external root.
	 */
	private PrefsDirectory openExternalDir(String dir) {
		File mDir = getExternalDir(dir);
		if(mDir != null) {
			externalDir = new PrefsDirectory(mDir.getAbsolutePath());
			return externalDir;
		}
		
		return null;
	}
	
	/**
	 * Returns whatever checkFile reports; when that is false, commit runs, which writes the staged
	 * edits in both editors. With no external file open, nothing happens and the result is false.
	 */
	private boolean sync() {
		boolean ret = false;
		
		if(externalPrefs != null) {
			ret = externalPrefs.checkFile();
			if(!ret) {
				commit();
			}
		}
		
		return ret;
	}
	
	/**
	 * Writes the staged local edits, then brings the external side up to date; the result is false
	 * if the local commit or the external commit fails or throws.
	 */
	public boolean commit() {
		boolean ret = true;
		long t = System.currentTimeMillis();
		if(localEditor != null) {
            if(!preferLocal) {
                if(localPrefs != null) {
                    // Without preferLocal, every local commit records its time under "t", the
                    // value the constructor compares on the next start.
                    localEditor.putLong("t", t);
                }
            }
            ret = localEditor.commit();
		}

		if(localPrefs != null && mContext != null) {
		    localPrefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		}
		
		String state = null;
		try {
			state = Environment.getExternalStorageState();
        }catch(Exception e){
        	e.printStackTrace();
        }
		if(!StringUtils.isEmpty(state)) {
			if(state.equals(Environment.MEDIA_MOUNTED)) {
				// We can read and write the media
				if(externalPrefs == null) {
					PrefsDirectory dir = openExternalDir(this.dirName);
					if(dir != null) {
						externalPrefs = dir.getPrefsFile(prefName, 0);

                        if(!preferLocal) {
                            //复制sharedPreferences到sd卡文件
                            copyPrefsToFile(localPrefs, externalPrefs);
                        }else {
                            //复制sd卡文件到sharedPreferences
                            copyFileToPrefs(externalPrefs, localPrefs);
                        }

						externalEditor = externalPrefs.edit();
					}
				}else {
					try{
						if(externalEditor != null) {
							boolean b = externalEditor.commit();
							if(!b) {
								ret = false;
							}
						}
					}catch(Exception e){
						ret = false;
					}
				}
			}
			
			// Fetches the file object again from externalDir; an exception leaves the previous
			// object in place.
			if(state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && externalPrefs != null)) {
				try{
					if(externalDir != null) {
						externalPrefs = externalDir.getPrefsFile(prefName, 0);
					}
				}catch(Exception e){}
			}
		}
		
		return ret;
	}

    public String getString(String key) {
        /*如果通过获取key之前，还没有操作过本地文件sd卡文件直接调用prepareEditor方法，
        无法将数据额回写到sd卡上，所以需要在这里先进行一次sync*/
        sync();

        // A local value wins only if it is non-empty; an empty or missing local entry falls
        // through to the external file, and "" is returned when neither copy has the key, so a
        // stored empty string and an absent key look the same.
        String value = null;
        if(localPrefs != null) {
            value = localPrefs.getString(key, "");

            if(!StringUtils.isEmpty(value)) {
                return value;
            }
        }

        if(externalPrefs != null) {
            value = externalPrefs.getString(key, "");
            return value;
        }

        return "";
    }

	public void putString(String key, String value){
		// Empty keys and "t" are ignored, so callers cannot overwrite the commit stamp; the value
		// is only staged and reaches storage on commit.
		if(StringUtils.isEmpty(key)||key.equals("t")){
			return;
		}

		// Creates any missing editors and runs sync, which may commit edits staged earlier before
		// this one is added.
		prepareEditors();

        if(localEditor != null) {
            localEditor.putString(key, value);
        }

        if(externalEditor != null) {
            externalEditor.putString(key, value);
        }
    }

    public void remove(String key) {
        // Same guard as putString; the removal is staged in both editors and takes effect on
        // commit.
        if(StringUtils.isEmpty(key) || key.equals("t")) {
            return;
        }

        prepareEditors();

        if(localEditor != null) {
            localEditor.remove(key);
        }

        if(externalEditor != null) {
            externalEditor.remove(key);
        }
    }

	private File getExternalDir(String dirName) {
		File mDir = null;
		File file = PrivacyMethod.getExternalStorageDirectory();
        if(file != null) {
            // Joins the storage root, a separator and dirName (root /x with dirName d gives /x/d)
            // and creates missing folders; a null root yields null.
            mDir = new File(String.format("%s%s%s", file.getAbsolutePath(), File.separator, dirName));

            if(!mDir.exists()) {
                mDir.mkdirs();
            }
		}
		
		return mDir;
	}
	
	private void prepareEditors() {
		if(localEditor == null) {
			if(localPrefs != null) {
				localEditor = localPrefs.edit();
			}
		}
		// While isWritable is false no external editor is made, so edits go to the local store
		// only.
		if(isWritable && externalEditor == null) {
			if(externalPrefs != null) {
				externalEditor = externalPrefs.edit();
			}
		}
		
		sync();
	}
	
	private void copyPrefsToFile(SharedPreferences pref, PrefsFile f) {
		if(pref == null || f == null) {
			return;
		}
		
		PrefsFile.PrefsEditor editor = f.edit();
		if(editor == null) {
			return;
		}
		
		// The target is cleared first, so keys missing from the source disappear. Only String,
		// Integer, Long, Float and Boolean values are copied, so any other type, such as a string
		// set, is dropped.
		editor.clear();
		
		Map<String, ?> map = pref.getAll();
		Object value = null;
		String key = null;
		
		for(Map.Entry<String, ?> entry : map.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			
			if(value instanceof String) {
				editor.putString(key, (String)value);
			}else if(value instanceof Integer) {
				editor.putInt(key, (Integer)value);
			}else if(value instanceof Long) {
				editor.putLong(key, (Long)value);
			}else if(value instanceof Float) {
				editor.putFloat(key, (Float)value);
			}else if(value instanceof Boolean) {
				editor.putBoolean(key, (Boolean)value);
			}
		}
		
		// Any exception from this commit is swallowed, unlike in copyFileToPrefs.
		try{
		    editor.commit();
		}catch(Exception e){
			
		}
	}
	
	private void copyFileToPrefs(PrefsFile f, SharedPreferences pref) {
		if(f == null || pref == null) {
			return;
		}
		
		SharedPreferences.Editor editor = pref.edit();
		if(editor == null) {
			return;
		}
		
		// The same full replace runs in the other direction and includes the "t" and "t2" keys, so
		// the local stamps afterwards equal the file's.
		editor.clear();
		
		Map<String, ?> map = f.getAll();
		Object value = null;
		String key = null;
		
		for(Map.Entry<String, ?> entry : map.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			
			if(value instanceof String) {
				editor.putString(key, (String)value);
			}else if(value instanceof Integer) {
				editor.putInt(key, (Integer)value);
			}else if(value instanceof Long) {
				editor.putLong(key, (Long)value);
			}else if(value instanceof Float) {
				editor.putFloat(key, (Float)value);
			}else if(value instanceof Boolean) {
				editor.putBoolean(key, (Boolean)value);
			}
		}
		
		editor.commit();
	}
}
