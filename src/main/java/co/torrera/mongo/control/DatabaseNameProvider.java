package co.torrera.mongo.control;

/**
 * This class allows you to produce the database name for MongoDB.
 */
public class DatabaseNameProvider {
    private String databaseName;

    public DatabaseNameProvider() {
        // Read once at construction, so changing the variable afterwards has no effect on this
        // instance.
        databaseName = System.getenv().getOrDefault(Constants.ENV_DATABASE_NAME, Constants.DEFAULT_DATABASE_NAME);
    }

    public String produceDatabaseName() {
        return databaseName;
    }
}
