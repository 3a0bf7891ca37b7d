package co.torrera.mongo.boundary;

import com.mongodb.client.MongoDatabase;

/**
 * Any class that implements this interface can customize the MongoDB database before it is used.
 */
public interface MongodbCustomizer {
    /**
     * Customize the MongoDB Database before is used, for example to add validators, or create collections if needed.
     * @param mongoDatabase MongoDB Database
     */
    void customize(MongoDatabase mongoDatabase);
}
