/*
 * CDI producers turn environment variables into one application-scoped MongoDB client, derive the
 * configured database from it, and serve collections to injection points annotated with
 * Definition. Data flows client, then database, then collection: the database producer needs the
 * client, and the collection producer needs the database. Every MongodbCustomizer bean runs
 * against the configured database and, when a flag is set, against every other database the server
 * lists.
 */
package co.torrera.mongo.boundary;

import co.torrera.mongo.control.Constants;
import co.torrera.mongo.control.DatabaseNameProvider;
import co.torrera.mongo.control.Definition;
import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;

import org.bson.codecs.configuration.CodecRegistry;

/**
 * This class produces the MongoDB client, the customized database and the {@link Definition} collections.
 */
public class MongodbProvider {
    @Produces
    @ApplicationScoped
    public MongoClient produceMongoClient(CodecRegistry codecRegistry) {
        String connectionString = System.getenv(Constants.ENV_MONGO_CONNECTION_STRING);
        if (Boolean.parseBoolean(System.getenv(Constants.ENV_BUILD_CONNECTION_STRING))) {
            connectionString = "mongodb://"
                    + part("", Constants.ENV_MONGO_USERNAME, ":" + System.getenv(Constants.ENV_MONGO_PASSWORD) + "@")
                    + System.getenv().getOrDefault(Constants.ENV_MONGO_SERVER, Constants.DEFAULT_MONGO_SERVER)
                    + part(":", Constants.ENV_MONGO_PORT, "") + "/" + part("?", Constants.ENV_MONGO_OPTIONS, "");
        }
        return MongoClients.create(MongoClientSettings.builder()
                .applyConnectionString(new ConnectionString(connectionString)).codecRegistry(codecRegistry).build());
    }

    /**
     * An unset variable yields an empty string, so its separator disappears with it.
     */
    private static String part(String prefix, String variable, String suffix) {
        String value = System.getenv(variable);
        return value == null ? "" : prefix + value + suffix;
    }

    @Produces
    @ApplicationScoped
    public MongoDatabase produceMongoDatabase(MongoClient mongoClient, DatabaseNameProvider databaseNameProvider,
            Instance<MongodbCustomizer> customizers) {
        MongoDatabase mongoDatabase = mongoClient.getDatabase(databaseNameProvider.produceDatabaseName());
        // The configured database is customized before any other.
        customizers.forEach(customizer -> customizer.customize(mongoDatabase));
        if (Boolean.parseBoolean(System.getenv(Constants.ENV_MONGO_PROCESS_CUSTOMIZER_ALL_DATABASES))) {
            for (String name : mongoClient.listDatabaseNames()) {
                // Skips the configured database so no customizer runs on it twice.
                if (!name.equals(mongoDatabase.getName())) {
                    customizers.forEach(customizer -> customizer.customize(mongoClient.getDatabase(name)));
                }
            }
        }
        return mongoDatabase;
    }

    @Produces
    @Definition
    public <T> MongoCollection<T> produceMongoCollection(InjectionPoint injectionPoint, MongoDatabase mongoDatabase) {
        // The qualifier match guarantees the annotation is present; its collection name and class
        // pick the collection and the decode type for each injected field.
        Definition definition = injectionPoint.getAnnotated().getAnnotation(Definition.class);
        return mongoDatabase.getCollection(definition.collection(), definition.clazz());
    }
}
