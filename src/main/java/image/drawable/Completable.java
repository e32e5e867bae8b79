/*
 * Declares a single no-argument complete() call, which SequenceDrawable invokes on each effect in
 * onFinish.
 */
package image.drawable;

public interface Completable {

    void complete();
}
