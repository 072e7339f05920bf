/*
 * Holds one shared call controller that owns the face-beauty renderer and the listeners that call
 * events go to. initBeauty builds the renderer and applies settings saved in the "beauty_file"
 * preferences, and the setters change the live renderer and write back to those preferences.
 * registerObserver attaches the shared CallStateForwarder to AVChatManager; the forwarder reads
 * callListener, snapshotListener and renderer from this object. In window mode, destroyBeauty and
 * unregistering do nothing, and initBeauty reuses an existing renderer.
 */
package com.zenroro.club.sv.msg.avchat.receiver;

import android.content.Context;

import com.faceunity.beautycontrolview.FURenderer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;

public class AVChatStateControl {
    private static AVChatStateControl instance;
    /**
     * Package-private so CallStateForwarder can forward call events to it; while null, those
     * events are dropped.
     */
    CallListener callListener;
    /**
     * Null before initBeauty or after destroyBeauty, and every setter and the frame filter skip
     * their work while it is null.
     */
    FURenderer renderer;
    private SpUtils prefs;
    SnapshotListener snapshotListener;
    private boolean windowMode = false;
    /**
     * One forwarder is bound to this instance, so the same object is passed when subscribing and
     * when unsubscribing.
     */
    private DefaultAVChatStateObserver stateObserver = new CallStateForwarder(this);

    public interface SnapshotListener {
        void onTakeSnapshotResult(String account, boolean success, String file);
    }


    public interface CallListener {
        void onCallEstablished();

        void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

        void onUserJoined(String account);

        void onUserLeave(String account, int event);
    }


    private AVChatStateControl() {
    }

    /**
     * Tears down the renderer, then the listener, then the observer. In window mode only the
     * listener is cleared; the renderer and the registration stay.
     */
    public void release() {
        destroyBeauty();
        setCallListener(null);
        registerObserver(false, null);
    }

    /**
     * Locks this instance, which the forwarder also locks around onDrawFrame. Nulling the field
     * afterwards makes later setters and frames skip the renderer.
     */
    public synchronized void destroyBeauty() {
        AppLogger.getInstance().info("AVChatStateControl", "onDestroyBeauty-->isWindow:" + this.windowMode + ",mFURenderer:" + this.renderer);
        if (this.windowMode) {
            return;
        }
        if (this.renderer != null) {
            this.renderer.onSurfaceDestroyed();
            this.renderer = null;
        }
    }

    /**
     * Creates the single instance on the first call, and checks again inside the class lock so two
     * racing threads build only one.
     */
    public static AVChatStateControl getInstance() {
        if (instance == null) {
            synchronized (AVChatStateControl.class) {
                if (instance == null) {
                    instance = new AVChatStateControl();
                }
            }
        }
        return instance;
    }

    public void initBeauty(Context context) {
        AppLogger.getInstance().info("AVChatStateControl", "initBeauty-->isWindow:" + this.windowMode + ",mFURenderer:" + this.renderer);
        // In window mode an existing renderer is kept as it is; otherwise a new one is built with
        // its own EGL context and set up again.
        if (this.windowMode && this.renderer != null) {
            return;
        }
        FURenderer.Builder aVar = new FURenderer.Builder(context);
        aVar.createEGLContext(true);
        this.renderer = aVar.build();
        this.renderer.onSurfaceCreated();
        this.prefs = SpUtils.getInstance(context, "beauty_file");
        // When nothing is stored, each level defaults to 0.5, face shape to 1 and the filter to
        // "origin".
        float floatValue = ((Float) this.prefs.get("beauty_grind", Float.valueOf(0.5f))).floatValue();
        float floatValue2 = ((Float) this.prefs.get("beauty_white", Float.valueOf(0.5f))).floatValue();
        float floatValue3 = ((Float) this.prefs.get("beauty_red", Float.valueOf(0.5f))).floatValue();
        float floatValue4 = ((Float) this.prefs.get("beauty_thin_face", Float.valueOf(0.5f))).floatValue();
        float floatValue5 = ((Float) this.prefs.get("beauty_big_eye", Float.valueOf(0.5f))).floatValue();
        int intValue = ((Integer) this.prefs.get("beauty_face_shape", 1)).intValue();
        String str = (String) this.prefs.get("beauty_filter_name", "origin");
        this.renderer.onBlurLevelSelected(floatValue);
        this.renderer.onColorLevelSelected(floatValue2);
        this.renderer.onRedLevelSelected(floatValue3);
        this.renderer.onCheekThinningSelected(floatValue4);
        this.renderer.onEyeEnlargeSelected(floatValue5);
        // Stored shapes 1, 2, 3 and 4 become renderer values 3, 0, 1 and 2; any other number
        // leaves the shape unchanged.
        if (intValue == 1) {
            this.renderer.onFaceShapeSelected(3.0f);
        } else if (intValue == 2) {
            this.renderer.onFaceShapeSelected(0.0f);
        } else if (intValue == 3) {
            this.renderer.onFaceShapeSelected(1.0f);
        } else if (intValue == 4) {
            this.renderer.onFaceShapeSelected(2.0f);
        }
        this.renderer.onFilterSelected(new com.faceunity.beautycontrolview.entity.Filter(str, 0, "", 0));
    }

    /**
     * Divides level by 100 with no range check, so 50 gives 0.5. Types 1 to 5 select blur, color,
     * red, cheek thinning and eye enlarge; any other type changes nothing. With needPersist false
     * the change reaches only the renderer and is lost at the next initBeauty.
     */
    public void setBeautyLevel(int type, int level, boolean needPersist) {
        if (this.renderer != null) {
            float value = (level * 1.0f) / 100.0f;
            if (type == 1) {
                this.renderer.onBlurLevelSelected(value);
                if (needPersist) {
                    this.prefs.put("beauty_grind", Float.valueOf(value));
                }
            } else if (type == 2) {
                this.renderer.onColorLevelSelected(value);
                if (needPersist) {
                    this.prefs.put("beauty_white", Float.valueOf(value));
                }
            } else if (type == 3) {
                this.renderer.onRedLevelSelected(value);
                if (needPersist) {
                    this.prefs.put("beauty_red", Float.valueOf(value));
                }
            } else if (type == 4) {
                this.renderer.onCheekThinningSelected(value);
                if (needPersist) {
                    this.prefs.put("beauty_thin_face", Float.valueOf(value));
                }
            } else if (type == 5) {
                this.renderer.onEyeEnlargeSelected(value);
                if (needPersist) {
                    this.prefs.put("beauty_big_eye", Float.valueOf(value));
                }
            }
        }
    }

    /**
     * Example: faceShape 3 sends 1.0 to the renderer. The raw number is saved even when no branch
     * matches, and the next initBeauty reads it back.
     */
    public void setFaceShape(int faceShape) {
        if (this.renderer != null) {
            if (faceShape == 1) {
                this.renderer.onFaceShapeSelected(3.0f);
            } else if (faceShape == 2) {
                this.renderer.onFaceShapeSelected(0.0f);
            } else if (faceShape == 3) {
                this.renderer.onFaceShapeSelected(1.0f);
            } else if (faceShape == 4) {
                this.renderer.onFaceShapeSelected(2.0f);
            }
            this.prefs.put("beauty_face_shape", Integer.valueOf(faceShape));
        }
    }

    /**
     * Only the filter's name is saved; initBeauty rebuilds the filter from it.
     */
    public void setFilter(com.faceunity.beautycontrolview.entity.Filter bVar) {
        if (this.renderer != null) {
            this.renderer.onFilterSelected(bVar);
            this.prefs.put("beauty_filter_name", bVar.filterName());
        }
    }

    public void setWindowMode(boolean isWindow) {
        this.windowMode = isWindow;
    }

    private void setCallListener(CallListener listener) {
        this.callListener = listener;
    }

    /**
     * Registering always replaces the listener and subscribes. Unregistering outside window mode
     * clears the listener and unsubscribes; in window mode it does nothing, so the last listener
     * stays active.
     */
    public void registerObserver(boolean isReg, CallListener listener) {
        AppLogger.getInstance().info("AVChatStateControl", "registerObserver-->isWindow:" + this.windowMode + ",register:" + isReg + ",listener:" + listener);
        if (isReg) {
            setCallListener(listener);
            AVChatManager.getInstance().observeAVChatState(this.stateObserver, true);
        } else if (!this.windowMode) {
            setCallListener((CallListener) null);
            AVChatManager.getInstance().observeAVChatState(this.stateObserver, false);
        }
    }

    /**
     * Single-use: the forwarder clears it after delivering one snapshot result.
     */
    public void setSnapshotListener(SnapshotListener listener) {
        this.snapshotListener = listener;
    }
}
