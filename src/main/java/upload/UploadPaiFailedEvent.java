/*
 * An empty class whose instances carry no data beyond their type.
 */
package upload;

public class UploadPaiFailedEvent {
}
