// Stands in for protobuf's InvalidProtocolBufferException (bundled in the ads SDK).
package app.ads;

import java.io.IOException;

public class InvalidProtobufException extends IOException {
    public InvalidProtobufException(String message) {
        super(message);
    }
}
