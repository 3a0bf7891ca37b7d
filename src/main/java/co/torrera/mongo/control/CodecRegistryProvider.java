package co.torrera.mongo.control;

import com.mongodb.MongoClientSettings;

import javax.enterprise.inject.Produces;

import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.codecs.pojo.PojoCodecProvider;

/**
 * This class allows you to produce the codec to convert Java POJO classes into BSON documents.
 * Override this  method to use other strategies such as custom entities, or the Default Bson Module.
 */
public class CodecRegistryProvider {
    @Produces
    public CodecRegistry produce() {
        // Automatic mode builds codecs for any class on demand, without registering packages or
        // classes beforehand.
        PojoCodecProvider pojoCodecProvider = PojoCodecProvider.builder().automatic(true).build();
        // The default registry comes first, so its codecs win for types it already knows; the
        // automatic POJO provider only covers classes the default cannot encode.
        return CodecRegistries.fromRegistries(MongoClientSettings.getDefaultCodecRegistry(),
                CodecRegistries.fromProviders(pojoCodecProvider));
    }
}
