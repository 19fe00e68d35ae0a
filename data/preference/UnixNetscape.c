/*
 * Browser launcher for BrowserInvocation: compiled on first use into UnixNetscape.exe and run as
 *   UnixNetscape.exe URL      or      UnixNetscape.exe -r URL
 * BrowserInvocation passes the URL as one argument; a URL given in several arguments is joined
 * again with spaces, and quote characters are dropped. The URL is handed to the program
 * named by the BROWSER environment variable, else to xdg-open; -r (the browser started before is
 * still running) hands it over the same way.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

int main(int argc, char *argv[])
{
    size_t size = 1;
    int first = 1, i;
    char *url, *out, *browser;

    if (argc > 1 && strcmp(argv[1], "-r") == 0)
        first = 2;
    if (first >= argc) {
        fprintf(stderr, "usage: %s [-r] \"URL\"\n", argv[0]);
        return 2;
    }
    for (i = first; i < argc; i++)
        size += strlen(argv[i]) + 1;
    url = malloc(size);
    if (url == NULL)
        return 1;
    out = url;
    for (i = first; i < argc; i++) {
        const char *in = argv[i];
        if (i > first)
            *out++ = ' ';
        for (; *in; in++)
            if (*in != '"')
                *out++ = *in;
    }
    *out = '\0';

    browser = getenv("BROWSER");
    if (browser == NULL || *browser == '\0')
        browser = "xdg-open";
    execlp(browser, browser, url, (char *) NULL);
    perror(browser);
    return 1;
}
