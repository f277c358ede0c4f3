package app.api;

import java.io.InputStream;
import java.util.Map;

/**
 * Interfaz HttpResponse, que describe una respuesta HTTP.
 */
public interface HttpResponse {
    /**
     * Valores por defecto.
     * @see ConfigDefaults
     */
    public static final ConfigDefaults defaults = ConfigDefaults.defaults;

    /**
     * @return el código de estado de la respuesta.
     */
    public int getStatusCode();

    /**
     * @return el cuerpo de la respuesta como flujo de entrada.
     */
    public InputStream getBody();

    /**
     * @return las cabeceras de la respuesta.
     */
    public Map getHeaders();

    /**
     * @return la URL de la respuesta.
     */
    public String getUrl();

    /**
     * @return true si la respuesta fue exitosa.
     */
    public boolean isSuccessful();
}
