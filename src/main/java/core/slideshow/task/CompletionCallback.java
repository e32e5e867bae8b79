package core.slideshow.task;

import com.brivodor.service.CreateVideoService;

/**
 * Follows the FFmpeg run of the lyrical and magic exports, as ConversionCallback does.
 */
public class CompletionCallback extends ConversionCallback {

    public CompletionCallback(CreateVideoService service, String outputPath) {
        super(service, outputPath);
    }
}
