package app.ads.util;

class EmptyHolder {

}
