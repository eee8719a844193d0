package camera;

import android.hardware.Camera;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

public final class PreviewCallbackTask implements Runnable {
	// 0: hand the request over to the camera thread; otherwise: request the preview frame
	public final int clientThread;
	public final CameraInstance cameraInstance;
	public final PreviewCallback previewCallback;

	public PreviewCallbackTask(CameraInstance cameraInstance, PreviewCallback previewCallback,int clientThread) 
	{
		this.clientThread = clientThread;
		this.cameraInstance = cameraInstance;
		this.previewCallback = previewCallback;
	}

	@Override
	public void run() 
	{ 
	    switch (clientThread)
	    {
	    case 0:
	        // When f is false, the request is dropped and previewCallback is never called.
	        if (cameraInstance.f)
	        {
	            cameraInstance.a.b(new PreviewCallbackTask(cameraInstance,previewCallback,1));
	        }
	        return;
	    default:
	    {
          CameraManager cameraManager = cameraInstance.c;
          Camera theCamera = cameraManager.a;
          // Without an open camera, or with e false, the request is dropped silently.
          if (theCamera != null && cameraManager.e) {
          	// The manager reuses this one callback object, so a second request made before a frame
          	// arrives replaces the first request's callback.
          	CameraManager.CameraPreviewCallback cb = cameraManager.m;
          	cb.a=previewCallback;
            theCamera.setOneShotPreviewCallback(cb);
          }
          return;
	    }
	    }
	}
}
