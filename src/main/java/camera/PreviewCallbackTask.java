package camera;

import com.journeyapps.barcodescanner.camera.CameraInstance;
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
	    // Both steps stand for the library's public request: it drops the request unless the camera
	    // is open, and on the camera thread asks the manager for one preview frame.
	    cameraInstance.requestPreview(previewCallback);
	}
}
